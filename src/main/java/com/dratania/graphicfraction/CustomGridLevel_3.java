/*
 * Builds grid tiles for Level_3 from an array of drawable ids, storing each bound ImageView by
 * position for getItem. In mode 1, positions found in the caller's list are tinted winGreen, and
 * the tile height is scaled by the screen's height-to-width ratio. Any other mode draws untinted
 * tiles with a height that ignores that ratio. Both heights read static Level_3 sizes at draw
 * time.
 */
package com.dratania.graphicfraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnotor.graphicFraction.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridLevel_3 extends BaseAdapter {
    private Context mContext;
    private final int[] ImageId;
    ImageView[] imageView;
    int Mode;
    List<Integer> SelectList;
    /**
     * The caller's list is kept by reference, so positions it adds later show on the next redraw.
     */
    public CustomGridLevel_3(Context context, int[] imageId, int mode, List<Integer> selectedway ) {
        new ArrayList<>();
        // Sized by Grid_Size, which must be at least imageId.length because getView indexes this
        // array by position.
        imageView=new ImageView[Level_3.Grid_Size];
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
        // Returns the ImageView last bound at this position, or null until getView has drawn it.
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
            // Only listed tiles are touched here. An unlisted tile keeps whatever filter its view
            // already had.
            if(SelectList.contains(position)){
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                imageView[position].setForeground(null);
            }
            // The aspect ratio is kept fractional: ColumnNumber 4, ScreenHeight 1920, ScreenWidth
            // 1080, Grid_Size 8, SecondMul 20 gives (int)(4*1.78*640/8) - 10 = 558. The ratio
            // stays below 1 whenever the width exceeds the height.
            imageView[position].getLayoutParams().height=(int)((Level_3.ColumnNumber*((float)Level_3.ScreenHeight/Level_3.ScreenWidth)*(Level_3.ScreenHeight/3))/(Level_3.Grid_Size))-Level_3.SecondMul/2;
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
            try{
                // Without the ratio, ColumnNumber 4, ScreenHeight 1920, Grid_Size 8 and SecondMul
                // 20 give 4*640/8 - 10 = 310. A zero Grid_Size is caught and logged.
                imageView[position].getLayoutParams().height=((Level_3.ColumnNumber*(Level_3.ScreenHeight/3))/(Level_3.Grid_Size))-Level_3.SecondMul/2;
            }
            catch (Exception e){
                e.printStackTrace();
            }
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }

        return grid;
    }
}
