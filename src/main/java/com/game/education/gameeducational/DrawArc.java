/*
 * Draws a curved arrow between two points, with a numeric label near the curve, as a custom
 * Android view. onDraw turns scaled dimension resources into pixels and calls drawCurvedArrow.
 * drawCurvedArrow strokes a cubic curve and then calls drawTriangle, which adds a filled
 * arrowhead, formats the label and places the bitmap that textAsBitmap renders. The constructor
 * fields pos, fraction, visib, lang, isVisibleText and color steer every branch of this chain.
 * backColor is set only by setColorMode and stays 0, a fully transparent background, until that is
 * called.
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

public class DrawArc extends View {
    /**
     * The endpoints are in view pixels and onDraw reads them on every pass, so the setters move
     * the arrow on the next frame. pos set to 1 draws between the given points; any other value
     * hangs the curve from the top edge.
     */
    int startx, starty, endy, endx,backColor,pos;
    private int color;
    /**
     * Signed amount shown as the label. Its sign picks which end gets the arrowhead, and
     * textAsBitmap uses it to choose between a minus and a plus sign.
     */
    private float difference;
    Bitmap result;
    /**
     * fraction equal to "N" gives a plain decimal label; any other value is handed to Rational.
     * textAsBitmap draws text only when visib equals "Y".
     */
    String fraction,visib;
    int lang;
    private float position;
    boolean isVisibleText;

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

    public DrawArc(Context context, int startx, int starty,
                   int endx, int endy, float difference, Bitmap result,
                   int color, int pos, float position
            , String fraction, String visib, int lang,boolean visibleText) {
        super(context);
        this.startx = startx;
        this.starty = starty;
        this.endy = endy;
        this.endx = endx;
        this.difference = difference;
        this.result = result;
        this.color = color;
        this.pos=pos;
        this.position=position;
        this.fraction=fraction;
        this.visib=visib;
        this.lang=lang;
        this.isVisibleText=visibleText;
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
        // getDimension already returns pixels, so dividing by density recovers dp, which
        // convertDpToPx scales back. At density 2, a 6px dimension becomes 3dp and then 6px again.
        float px_3=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
        float arcRound=getResources().getDimension(R.dimen._60sdp)/getResources().getDisplayMetrics().density;
        this.drawCurvedArrow(startx, starty, endx, endy, (int) convertDpToPx(arcRound,getContext()),
                (int)convertDpToPx(px_3,getContext()),canvas,difference);
        // Requests another draw pass, so onDraw runs again on the next frame.
        invalidate();
    }
    public void drawCurvedArrow(int x1, int y1, int x2, int y2, int raduis, int lineThickness, Canvas canvas, float value) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineThickness);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        Path path=new Path();

        int midx = ((x2 - x1) / 2) + x1;
        int midy = ((y2 - y1) / 2) + y1;
        float xShiftDown = 0;
        // A left-to-right level arrow gives atan2 of 0, a rotation of -90 degrees and a sine of
        // -1. Right-to-left gives a sine of +1 and flips the bulge.
        double rotation = Math.atan2( (float) (midy - y1), (float) (midx - x1) ) * (180/Math.PI) - 90;
        rotation = Math.toRadians(rotation);
        // These are y values used as control-point heights. In the left-to-right case xDown equals
        // raduis and xUp equals midy minus raduis.
        double xDown = xShiftDown - (raduis * Math.sin(rotation));
        double xUp = midy + (raduis * Math.sin(rotation));
        float px_6=getResources().getDimension(R.dimen._6sdp)/getResources().getDisplayMetrics().density;

        if(pos==1){
            path.moveTo(x1, y1);
            // Both control points share the height xUp, so for level endpoints the curve peaks at
            // 0.25*y1 + 0.75*xUp. For example, y1 = 200 and a radius of 120 give xUp = 80 and a
            // peak at y = 110.
            path.cubicTo(x1, (float) xUp, x2, (float) xUp, x2,y2);
            canvas.drawPath(path,paint);
            path.close();
            // The fill style makes the arrowhead solid; the same paint goes on to drawTriangle.
            paint.setStyle(Paint.Style.FILL);
            float px_10=getResources().getDimension(R.dimen._10sdp)/getResources().getDisplayMetrics().density;
            drawTriangle(canvas,paint,x1,y1, (int)convertDpToPx(px_10,getContext()),x2,y2,value, (float)xUp,midx,pos);

        }
        else{
            // The curve starts at the top edge and ends about 6dp down, with both controls at
            // xDown, so it sags downward. The passed y values only affect the rotation.
            path.moveTo(x1, 0);
            path.cubicTo(x1, (float) xDown, x2, (float) xDown, x2,  convertDpToPx(px_6,getContext()));
            canvas.drawPath(path,paint);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            float px_10=getResources().getDimension(R.dimen._10sdp)/getResources().getDisplayMetrics().density;
            drawTriangle(canvas,paint,x1, (int) convertDpToPx(px_6,getContext()),
                    (int)convertDpToPx(px_10,getContext()),x2, (int) convertDpToPx(px_6,getContext()),value, (float)xDown,midx,pos);

        }

    }
    public void drawTriangle(Canvas canvas, Paint paint, int x1, int y1, int length,
                             int x2, int y2, float value, float curvePos, float curveStart, int position) {
        // Half the arrowhead size. Each triangle base spans photoSpace+shiftx on either side of
        // the tip's x.
        int photoSpace = length/2;
        String res="";
        float dp_1=getResources().getDimension(R.dimen._1sdp)/getResources().getDisplayMetrics().density;
        float shiftx= convertDpToPx(dp_1,getContext());
        float textsize=0;
        Path path = new Path();
        // When isVisibleText is false, textsize stays 0 and the label gets a zero text size.
        if(isVisibleText){
             textsize = getResources().getDimension(R.dimen._20sdp)/getResources().getDisplayMetrics().density;;
        }
        if (fraction.equals("N")) {

            // Whole values print without decimals: 3.0 gives "+3" and -2.0 gives "-2", while 2.5
            // stays "+2.5". Only non-negative values get an explicit plus.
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

            // Rational receives only the magnitude. textAsBitmap draws a sign from difference only
            // when the label has a second line.
            if(value<0){
                Rational r= new Rational(-value,fraction);
                res=r+"";

            }
            else{

                Rational r= new Rational(value,fraction);
                res=r+"";

            }

        }
        // The label starts 20 shiftx units to the left of the curve's horizontal midpoint.
        float startText=curveStart-20*shiftx;
         // position 1 points the head downward; any other value points it upward. Negative values
         // mark the start point and the rest mark the end point.
         if(position==1){
            if (value < 0) {
                path.moveTo(x1 - photoSpace -shiftx,y1);
                path.lineTo( x1+photoSpace+shiftx,y1);
                path.lineTo( x1,y1+photoSpace+shiftx );
                path.lineTo(x1 - photoSpace -shiftx,y1);
                path.close();


            } else {
                path.moveTo(x2 - photoSpace-shiftx, y2);
                path.lineTo(x2 + photoSpace+shiftx, y2);
                path.lineTo(x2, y2 + photoSpace+shiftx);
                path.lineTo(x2 - photoSpace-shiftx, y2);
                path.close();

            }
         }

            else{
             if (value < 0) {
                 path.moveTo(x1 - photoSpace-shiftx,y1);
                 path.lineTo( x1+photoSpace+shiftx,y1);
                 path.lineTo( x1,y1-photoSpace-shiftx );
                 path.lineTo(x1 - photoSpace-shiftx,y1);
                 path.close();



             }
                 else{
                 path.moveTo(x2 - photoSpace-shiftx, y2);
                 path.lineTo(x2 + photoSpace+shiftx, y2);
                 path.lineTo(x2, y2 - photoSpace-shiftx);
                 path.lineTo(x2 - photoSpace-shiftx, y2);
                 path.close();
             }
                }
        canvas.drawPath(path, paint);
        paint.setTextSize(convertDpToPx(textsize,getContext()));
        // The label bitmap is rebuilt on every draw pass.
        Bitmap result=textAsBitmap(res,convertDpToPx(textsize,getContext()),color,getContext());
        String []b= res.split("\n");

        float h=0;
        // Fraction labels whose first line is not "0" are raised by about 13dp from the control
        // height curvePos. Plain numbers sit right at curvePos.
        if(!fraction.equals("N")){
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
        canvas.drawBitmap(result, startText, h, paint);



    }

    /**
     * Stores the colour that textAsBitmap erases each label bitmap to.
     */
    public void setColorMode(int mode){
        this.backColor=mode;

    }

    /**
     * Renders the label into its own bitmap, one band per newline-separated line, and treats the
     * second line as a bar with a sign.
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
        // Each line's band comes from ascent to descent; y is half of it, and the baselines below
        // are multiples of y.
        float height = textPaint.descent() - textPaint.ascent();
        int leftIndent = 0;
        float  y =  height / 2;
        int wid;
        // Fraction labels shrink the measured width by two padding units and plain labels grow it
        // by one. The newlines are measured as part of the whole string.
        if(!fraction.equals("N")){
            wid=(int) (textPaint.measureText(text)-(extraWidth*2));
        }
        else{
            wid=(int) (textPaint.measureText(text)+extraWidth);
        }
        // Bitmap.createBitmap throws on a non-positive size, so a zero text size or a narrow
        // fraction is clamped to 1 pixel.
        if(wid<=0){
            wid=1;
        }
        int numLines=lines.length;
        int finalHeight=1;
        float y1=y*2+textPaint.descent()+leftIndent;
        int y2=(int) (y1);
        if(y2<=0){
            finalHeight=1;
        }
        else{
            finalHeight=(int) (y1);
        }
        // The height is one band per line. For example, 3 lines with a 30px band give 90px.
        Bitmap image = Bitmap.createBitmap(wid,
                finalHeight*numLines, Bitmap.Config.ARGB_8888);

        image.eraseColor(backColor);
        float  thick;

        // For any visib value other than "Y", the bitmap is returned filled only with backColor.
        if(visib.equals("Y")){
            float px_3=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
            thick = convertDpToPx(px_3,getContext());
            float px_3x=getResources().getDimension(R.dimen._3sdp)/getResources().getDisplayMetrics().density;
            float x =  convertDpToPx(px_3x,getContext());
            Canvas canvas = new Canvas(image);
            for (int i = 0; i < lines.length; i++) {
                float x2;
                if (!fraction.equals("N")) {

                    // Centres each line horizontally; fraction labels are shifted right by one
                    // stroke width.
                    x2 = (float) ((canvas.getWidth() -textPaint.measureText(lines[i])) / 2.0f + thick);
                }
                else{
                    x2 = (float) ((canvas.getWidth() -textPaint.measureText(lines[i])) / 2.0f );
                }
                // The second line is not printed. A horizontal bar is drawn at 2.4y, and a minus
                // or plus sign at the left depending on the sign of difference.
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
        }

        return image;
    }
}
