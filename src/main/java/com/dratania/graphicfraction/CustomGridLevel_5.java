/*
 * Turns an array of drawable resource ids into grid cells for Level_5, with each cell's tint and
 * height chosen by a mode fixed at construction. The constructor stores the mode and the caller's
 * position list. getView reuses or inflates grid_single, sets the image and position tag, tints
 * cells whose index is in that list and sizes them from static screen metrics on Level_5. Each
 * configured ImageView is cached in imageView for getItem.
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

public class CustomGridLevel_5 extends BaseAdapter {
    private final int[] ImageId;
    private Context mContext;
    /**
     * Sized by Level_5.Grid_Size, so every position must be below it. Entries stay null until
     * getView has drawn them.
     */
    ImageView[] imageView = new ImageView[Level_5.Grid_Size];
    int Mode;
    List<Integer> SelectList= new ArrayList<>();
    List<Integer> InheritList= new ArrayList<>();
    /**
     * Mode 1 keeps input as SelectList, and modes 2 and 3 keep it as InheritList. Otherwise list
     * stays as SelectList and InheritList remains empty. Only references are stored, so later
     * changes by the caller appear on redraw.
     */
    public CustomGridLevel_5(Context c, int[] imageId, int mode, List<Integer> list, List<Integer> input) {
        mContext = c;
        ImageId = imageId;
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
    }

    @Override
    public int getCount() {
        return ImageId.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the cached view for index i, or null if getView has not built it yet.
        return imageView[i];
    }

    @Override
    public long getItemId(int i) {
        // The same id, the mode, for every position.
        return Mode;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (Mode==3) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }

            imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            // Matching positions turn selectBlue and lose their foreground drawable. The else
            // clears any tint a recycled view still carries from another cell.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            // The aspect ratio is kept fractional. ColumnNumber 3, ScreenHeight 1920, ScreenWidth
            // 1080, Grid_Size 12 and SecondMul 4 give (int)(3*1.78*640/12) - 2 = 282. A screen wider
            // than tall makes the ratio less than 1.
            imageView[position].getLayoutParams().height =
                    ((int) ((Level_5.ColumnNumber * ((float) Level_5.ScreenHeight/Level_5.ScreenWidth)  * (Level_5.ScreenHeight / 3)) / Level_5.Grid_Size )- (Level_5.SecondMul / 2));
            imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }else
    if (Mode == 2) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_single, null);
        }
        imageView[position] = convertView.findViewById(R.id.grid_image);
        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        // Mode 2 uses InheritList with magenta, and clears the tint otherwise.
        if (InheritList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }
        imageView[position].getLayoutParams().height =
                ((int) ((Level_5.ColumnNumber * ((float) Level_5.ScreenHeight/Level_5.ScreenWidth)  * (Level_5.ScreenHeight / 3)) / Level_5.Grid_Size )- (Level_5.SecondMul / 2));
        imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

    } else if (Mode == 1) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_single, null);
        }
        imageView[position] = convertView.findViewById(R.id.grid_image);
        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        // Mode 1 tints SelectList positions winGreen.
        if (SelectList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }
        imageView[position].getLayoutParams().height =
                ((int) ((Level_5.ColumnNumber * ((float) Level_5.ScreenHeight/Level_5.ScreenWidth)  * (Level_5.ScreenHeight / 3)) / Level_5.Grid_Size )- (Level_5.SecondMul / 2));

        imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

    } else {
        // Any other mode draws untinted cells with a smaller height.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_single, null);
        }

        imageView[position] = convertView.findViewById(R.id.grid_image);
        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        // An exception thrown while sizing, such as division by a zero Grid_Size, is printed and
        // skipped, and the width is still set afterwards.
        try {
            // Integer-only, without the aspect ratio. ColumnNumber 3, ScreenHeight 1920, Grid_Size
            // 12 and SecondMul 4 give 3*640/12 - 2 = 158.
            imageView[position].getLayoutParams().height = (Level_5.ColumnNumber * (Level_5.ScreenHeight / 3) / Level_5.Grid_Size) - (Level_5.SecondMul / 2);
        }catch (Exception e){
            e.printStackTrace();
        }
        imageView[position].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

    }
        // Returns the reused or newly inflated cell view, whose grid_image child was configured
        // above.
        return convertView;
    }
}
