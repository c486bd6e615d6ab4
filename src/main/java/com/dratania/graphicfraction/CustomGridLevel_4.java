/*
 * Adapts drawable ids to Level_4 grid tiles, with the constructor's mode choosing the list that
 * marks tiles and the colour used. Mode 1 tints positions from the second list green, mode 2 tints
 * them magenta and mode 3 blue. Other modes draw plain tiles whose height ignores the screen
 * ratio. Each bound ImageView is stored by position for getItem, and heights come from static
 * Level_4 sizes read at draw time.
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

public class CustomGridLevel_4  extends BaseAdapter {
    private Context mContext;
    private final int[] ImageId;
    ImageView[] imageView;
    int Mode;
    /**
     * SelectList's initial list is always replaced in the constructor. InheritList keeps its empty
     * list unless the mode is 2 or 3.
     */
    List<Integer> SelectList= new ArrayList<>();
    List<Integer> InheritList= new ArrayList<>();
    public CustomGridLevel_4(Context context, int[] imageId, int mode, List<Integer> selectedway,
                             List<Integer> InheritWay) {
        // Sized by Grid_Size, which must be at least imageId.length because getView indexes this
        // array by position.
        imageView=new ImageView[Level_4.Grid_Size];
        mContext = context;
        ImageId = imageId;
        Mode=mode;
        // In mode 1 the second list replaces this one just below, so tinting in modes 1 to 3 is
        // driven by InheritWay.
        SelectList=selectedway;
        if(mode==1){             //Normal Mode
            SelectList=InheritWay;
            Mode=mode;
        }
        if(mode==2){            //Use Magenta
            InheritList=InheritWay;
            Mode=mode;
        }
        if(mode==3){             //Use Blue
            InheritList=InheritWay;
            Mode=mode;
        }
    }

    @Override
    public int getCount() {
        return ImageId.length;
    }
    @Override
    public Object getItem(int position) {
        return imageView[position];
    }
    @Override
    public long getItemId(int position) {
        // Every position reports the adapter's mode as its id.
        return Mode;
    }

    @Override
    public View getView(int position, View grid, ViewGroup parent) {
        // Modes are tested as 3, then 2, then 1, each matching only itself, so the order has no
        // effect. Any other value reaches the final plain branch.
        if(Mode==3){
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            // The list is held by reference, so positions the caller adds show on the next redraw.
            // Unlisted tiles have their filter cleared because a recycled view may still carry
            // one.
            if(InheritList.contains(position)){
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            // The aspect ratio is kept fractional: ColumnNumber 4, ScreenHeight 1920, ScreenWidth
            // 1080, Grid_Size 8, SecondMul 20 gives (int)(4*1.78*640/8) - 10 = 558.
            imageView[position].getLayoutParams().height=(int)((Level_4.ColumnNumber*((float)Level_4.ScreenHeight/Level_4.ScreenWidth)*(Level_4.ScreenHeight/3))/(Level_4.Grid_Size))-Level_4.SecondMul/2;
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }

        else if(Mode==2){
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            if(InheritList.contains(position)){
                // Same as mode 3 except that the tint is SelectMagenta.
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            imageView[position].getLayoutParams().height=(int)((Level_4.ColumnNumber*((float)Level_4.ScreenHeight/Level_4.ScreenWidth)*(Level_4.ScreenHeight/3))/(Level_4.Grid_Size))-Level_4.SecondMul/2;
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else if(Mode==1){
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            // Here SelectList holds the constructor's second list, and matching tiles are tinted
            // winGreen.
            if(SelectList.contains(position)){
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            imageView[position].getLayoutParams().height=(int)((Level_4.ColumnNumber*((float)Level_4.ScreenHeight/Level_4.ScreenWidth)*(Level_4.ScreenHeight/3))/(Level_4.Grid_Size))-Level_4.SecondMul/2;
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else{
            if (grid == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);

            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            try{
                // The ratio-free height: ColumnNumber 4, ScreenHeight 1920, Grid_Size 8 and
                // SecondMul 20 give 310, against 558 in the tinted modes. A zero Grid_Size is
                // caught and logged.
                imageView[position].getLayoutParams().height=((Level_4.ColumnNumber*(Level_4.ScreenHeight/3))/(Level_4.Grid_Size))-Level_4.SecondMul/2;
            }
            catch (Exception e){
                e.printStackTrace();
            }
            imageView[position].getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return grid;
    }
}
