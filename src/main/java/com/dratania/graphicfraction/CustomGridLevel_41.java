/*
 * Turns an array of drawable resource ids into grid cells for Level_41, with each cell's tint and
 * height chosen by an integer mode fixed at construction. The constructor stores the mode and, for
 * some modes, a caller's list of positions. getView then reuses or inflates grid_single, loads the
 * image, tags the view with its index, tints cells whose index is in the relevant list and sizes
 * the cell from screen metrics held in static fields of Level_41. Each configured ImageView is
 * cached in imageView so getItem can hand it back later. Modes 7 to 10 take their position lists
 * from Level_41 statics at draw time, not from the constructor.
 */
package com.dratania.graphicfraction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnotor.graphicFraction.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridLevel_41 extends BaseAdapter {
    /**
     * One drawable resource id per cell. Its length is the item count, and each position indexes
     * both this array and imageView.
     */
    private final int[] ImageId;
    private Context mContext;
    /**
     * Sized by Level_41.Grid_Size, not by the image count, so any position at or above Grid_Size
     * throws ArrayIndexOutOfBoundsException in getView. A slot stays null until getView has built
     * that cell.
     */
    ImageView[] imageView = new ImageView[Level_41.Grid_Size];
    /**
     * Picks the getView branch. A value without its own branch, such as 0, falls through to the
     * final untinted layout.
     */
    int Mode;
    /**
     * Read only by the mode 1 branch, as the positions to tint green.
     */
    List<Integer> SelectList= new ArrayList<>();
    /**
     * Read by modes 2, 3, 5 and 6. In every other mode it stays the empty list created here.
     */
    List<Integer> InheritList= new ArrayList<>();
    List<Integer> B= new ArrayList<>();
    List<Integer> M= new ArrayList<>();
    int size;
    /**
     * Mode is always set from mode, so the assignments inside the if blocks only repeat it. list
     * becomes SelectList except in mode 1, where input replaces it. Modes 2, 3, 5 and 6 keep input
     * as InheritList. Both lists are held by reference, so changes the caller makes afterwards
     * show up the next time the grid redraws.
     */
    public CustomGridLevel_41(Context c, int[] imageId, int mode,List<Integer> list, List<Integer> input) {
        mContext = c;
        ImageId = imageId;
        size = imageId.length;
        Mode = mode;
        SelectList = list;
        if(mode == 1) {
            SelectList = input;
            Mode = mode;
        }
        if (mode==2) {
            InheritList = input;
            Mode = mode;
        }
        if (mode==3) {
            InheritList = input;
            Mode = mode;
        }
        if (mode==4) {
            Mode = mode;
        }
        if (mode==5) {
            Mode = mode;
            InheritList = input;
        }
        if (mode==6) {
            Mode = mode;
            InheritList = input;
        }
        if (mode ==7){
            Mode = mode;
        }

    }

    @Override
    public int getCount() {
        // One cell per resource id, whatever Grid_Size is.
        return ImageId.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the view cached by the latest getView call for index i, or null if that cell has
        // not been drawn yet.
        return imageView[i];
    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id, the current mode, whatever i is.
        return Mode;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Modes 10, 9, 8 and 7 differ only in which pair of Level_41 lists they read. The
        // highlight therefore follows whatever those static lists hold when the grid next redraws.
        if(Mode == 10){
            // Reuses the recycled cell when the grid supplies one, and inflates grid_single only
            // when there is none.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            // Tags the view with its position, so code holding only the view can recover the grid
            // index.
            imageView[position].setTag(position);
            // Clearing first matters because a recycled view can still carry the tint of the cell
            // it showed before.
            imageView[position].clearColorFilter();
            if (Level_41.BB3.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            }
            // Tested after the blue check, so a position found in both lists ends up magenta.
            if (Level_41.MM3.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            }

            // The aspect ratio is kept fractional. With ColumnNumber 3, ScreenHeight 1920,
            // ScreenWidth 1080, Grid_Size 12 and SecondMul 4: 1920/1080 = 1.78, 1920/3 = 640,
            // (int)(3*1.78*640/12) = 284, minus 2 gives 282. A screen wider than tall makes the
            // ratio less than 1.
            imageView[position].getLayoutParams().height =
                    ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            // Width fills the column, and only the height depends on the screen.
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 9){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Same scheme as mode 10, but reading BB2 for blue and MM2 for magenta, and magenta
            // again wins when a position is in both.
            if (Level_41.BB2.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            }
            if (Level_41.MM2.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            }

            imageView[position].getLayoutParams().height =
                    ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 8){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Same scheme with BB1 and MM1.
            if (Level_41.BB1.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            }
            if (Level_41.MM1.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            }

            imageView[position].getLayoutParams().height =
                    ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 7){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Same scheme with BB and MM.
            if (Level_41.BB.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            }
            if (Level_41.MM.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            }

            imageView[position].getLayoutParams().height =
                    ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 6){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Positions in InheritList, the constructor's input, are tinted magenta and have any
            // foreground drawable removed.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
                imageView[position].setForeground(null);
            }
            int k = (Level_41.ColumnNumber * (Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 10)) / Level_41.Grid_Size;
            int g = (Level_41.SecondMul / 2);
            // Height depends only on SecondMul. With SecondMul 4 it is 200/4 - 4/2 = 48. SecondMul
            // 0 throws ArithmeticException from the integer division.
            imageView[position].getLayoutParams().height = 200/Level_41.SecondMul -(Level_41.SecondMul/2);
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 5){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Same as mode 6, but InheritList positions turn selectBlue.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                imageView[position].setForeground(null);
            }
            int k = (Level_41.ColumnNumber * (Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 10)) / Level_41.Grid_Size;
            int g = (Level_41.SecondMul / 2);
            // Same SecondMul-only height as mode 6, for example 48 when SecondMul is 4.
            imageView[position].getLayoutParams().height = 200/Level_41.SecondMul -(Level_41.SecondMul/2);
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 4){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            // An ArithmeticException from a zero ScreenWidth or Grid_Size is caught and printed
            // here, so execution still reaches the sizing below.
            try{

                int k = (Level_41.ColumnNumber * (Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 10)) / Level_41.Grid_Size;
                int g = (Level_41.SecondMul / 2);

            }catch (Exception e){
                e.printStackTrace();
            }
            // Mode 4 applies no tint and no clearColorFilter. Its height is the SecondMul-only
            // value, for example 48 when SecondMul is 4.
            imageView[position].getLayoutParams().height = 200/Level_41.SecondMul -(Level_41.SecondMul/2);
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 41){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            try{

                int k = (Level_41.ColumnNumber * (Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 10)) / Level_41.Grid_Size;
                int g = (Level_41.SecondMul / 2);

            }catch (Exception e){
                e.printStackTrace();
            }
            // Fixed height of 200 pixels, whatever the screen size or SecondMul.
            imageView[position].getLayoutParams().height = 200;
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode == 3){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Mode 3 tints InheritList positions selectBlue and removes their foreground drawable.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                imageView[position].setForeground(null);
            }
            // Uses the same fractional aspect-ratio height as mode 10.
            imageView[position].getLayoutParams().height =
                    ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if(Mode== 2){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
            // Mode 2 tints InheritList positions magenta and removes their foreground drawable.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
                imageView[position].setForeground(null);
            }
            imageView[position].getLayoutParams().height =
                  ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else if(Mode==1) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            imageView[position].clearColorFilter();
           // Mode 1 tints SelectList positions winGreen, which is input when mode 1 is passed to
           // the constructor.
           if (SelectList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                imageView[position].setForeground(null);
           }
            imageView[position].getLayoutParams().height =
                  ((int) ((Level_41.ColumnNumber * ((float) Level_41.ScreenHeight/Level_41.ScreenWidth)  * (Level_41.ScreenHeight / 3)) / Level_41.Grid_Size )- (Level_41.SecondMul / 2));

            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else {
            // Any mode without its own branch draws untinted cells.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }

            imageView[position] = convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            // An exception thrown while sizing, such as division by a zero Grid_Size, is printed
            // and skipped. The height is then left as it was, and the width is still set.
            try {
                // Integer-only and without the aspect ratio. With ColumnNumber 3, ScreenHeight
                // 1920, Grid_Size 12 and SecondMul 4 it is 3*640/12 - 2 = 158.
                imageView[position].getLayoutParams().height = (Level_41.ColumnNumber * (Level_41.ScreenHeight / 3) / Level_41.Grid_Size) - (Level_41.SecondMul / 2);
            }catch (Exception e){
                e.printStackTrace();
            }
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        // Returns the reused or newly inflated cell view whose grid_image child was configured
        // above.
        return convertView;
    }
}
