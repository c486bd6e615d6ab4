/*
 * Supplies a GridView with one image tile per drawable id, inflating grid_single for each cell and
 * keeping each bound ImageView by position so getItem can return it. In mode 1, tiles whose
 * position is in the caller's list are tinted winGreen with no foreground. Other modes draw
 * untinted tiles. Tile height is read from the static Level_1 sizes at draw time.
 */
package com.dratania.graphicfraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnotor.graphicFraction.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridLevel_1 extends BaseAdapter {
    private Context mContext;
    private final int[] ImageId;
    GridView G;
    ImageView[] imageView;
    int Mode;
    /**
     * Positions to tint in mode 1. The caller's list is kept by reference, so changes the caller
     * makes show on the next getView.
     */
    List<Integer> SelectList;
    public CustomGridLevel_1(Context context, int[] imageId, int mode, List<Integer> selectedway ) {
        new ArrayList<>();
        // Sized by Grid_Size, which must be at least imageId.length because getView indexes this
        // array by position.
        imageView=new ImageView[Level_1.Grid_Size];
        mContext = context;
        ImageId = imageId;
        Mode=mode;
        SelectList=selectedway;
    }
    @Override
    public int getCount() {
        return ImageId.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the ImageView last bound at this position, or null if getView has not reached it
        // yet.
        return imageView[position];
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View grid, ViewGroup parent) {
        if(Mode==1){
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            if(SelectList.contains(position)){
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            // Uses integer arithmetic: ColumnNumber 4, ScreenHeight 1920 and Grid_Size 8 give
            // 4*640/8 = 320 pixels. A Grid_Size of 0 throws here, outside any try.
            imageView[position].getLayoutParams().height=((Level_1.ColumnNumber*(Level_1.ScreenHeight/3))/(Level_1.Grid_Size));
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

        }
        else{
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);


            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);

            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            // Same height as mode 1, but an ArithmeticException from a zero Grid_Size is caught
            // and logged, and the inflated height is kept.
            try{
                imageView[position].getLayoutParams().height=((Level_1.ColumnNumber*(Level_1.ScreenHeight/3))/(Level_1.Grid_Size));
            }
            catch (Exception e){
               e.printStackTrace();
            }
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

        }

        return grid;
    }



}
