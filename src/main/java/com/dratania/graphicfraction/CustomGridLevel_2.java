/*
 * Adapts an array of drawable ids to a grid of image tiles, with the constructor's mode choosing
 * how tiles are coloured. Mode 1 resets the static lists and counters and draws random positions
 * into RandList. While mode 1 tiles are drawn, they are tinted and copied into SelectList. Modes 2
 * to 4 later tint whatever SelectList holds: with a border, in winGreen, or plainly. Because that
 * state is static, every instance shares it, so a mode 1 adapter must be built before the others
 * read its results.
 */
package com.dratania.graphicfraction;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.CommonKeyValueStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomGridLevel_2 extends BaseAdapter {
    private Context mContext;
    private int[] ImageId;
    public ImageView[] imageView;
    public int  SelectedColor;
    /**
     * Shared by all instances. It is filled by CheckPosition during mode 1 drawing, read by modes
     * 2 to 4, and cleared only by a mode 1 constructor.
     */
    public static List<Integer> SelectList=new ArrayList<>();
    /**
     * Random target positions, cleared and refilled only when a mode 1 adapter is constructed.
     */
    public static List<Integer> RandList=new ArrayList<>();
    int Mode,ModeCount;
    /**
     * Answer counts distinct positions added to SelectList and caps mode 1 tinting at RandCount.
     * check rises on every tinting pass, including redraws of the same tile.
     */
    public static int Answer,check;
    /**
     * Holds the row view of the latest getView call; each call returns it.
     */
    public View grid ;
    public CustomGridLevel_2(Context context, int[] imageId, int mode) {
        imageView=new ImageView[Level_2.Grid_Size];
        mContext = context;
        ImageId = imageId;
        Mode=mode;
        // Only mode 1 resets the shared state and draws new targets. Other modes keep whatever an
        // earlier mode 1 adapter left.
        if(mode==1){
            SelectList.clear();
            ModeCount=0;
            check=0;
            Answer=0;
            RandList.clear();
            FillRandList();
        }
        SelectedColorCheck();
    }
    @Override
    public int getCount() {
        return ImageId.length;
    }
    @Override
    public Object getItem(int position) {
        Log.e("A",""+ imageView[position]);
        return imageView[position];
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(Mode==1){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            } else {
                grid=convertView;
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            // Tinting stops once RandCount distinct positions are recorded. A RandList position
            // drawn after that matches neither branch, so a recycled view keeps whatever filter it
            // had.
            if(RandList.contains(position)&&Answer<Level_2.RandCount){
                imageView[position].setColorFilter(SelectedColor);
                // The boolean result is ignored. A position drawn again is not added twice, but
                // check still rises.
                CheckPosition(position);
                check++;
            } else if(!RandList.contains(position)){
                imageView[position].clearColorFilter();
            }
            try{
                imageView[position].getLayoutParams().height=((Level_2.ColumnNumber*(Level_2.ScreenHeight/3))/((int)Level_2.Grid_Size));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            imageView[position].getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;

        }
        if(Mode==2){
            // Counts every mode 2 getView call, not distinct tiles.
            ModeCount++;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            } else {
                grid=convertView;
            }

            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);
            if(SelectList.contains(position)){
                imageView[position].setColorFilter(SelectedColor);
                // Selected tiles get both the highlight tint and the border drawable as a
                // foreground.
                imageView[position].setForeground(mContext.getResources().getDrawable(R.drawable.border));
            } else {
                imageView[position].clearColorFilter();
            }
            imageView[position].getLayoutParams().height=((Level_2.ColumnNumber*(Level_2.ScreenHeight/3))/((int)Level_2.Grid_Size));
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if(Mode==3){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            } else {
                grid=convertView;
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            if(SelectList.contains(position)){
                // Selected tiles are marked winGreen and any foreground drawable is removed.
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            imageView[position].getLayoutParams().height=((Level_2.ColumnNumber*(Level_2.ScreenHeight/3))/((int)Level_2.Grid_Size));
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if(Mode==4){
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.grid_single, null);
            } else {
                grid=convertView;
            }
            imageView[position] = (ImageView) grid.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            if(SelectList.contains(position)){
                imageView[position].setColorFilter(SelectedColor);
                imageView[position].setForeground(null);
            } else {
                imageView[position].clearColorFilter();
            }
            imageView[position].getLayoutParams().height=((Level_2.ColumnNumber*(Level_2.ScreenHeight/3))/((int)Level_2.Grid_Size));
            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // With a Mode outside 1 to 4 no branch runs, and the grid field's previous value, possibly
        // null, is returned.
        return grid;
    }
    /**
     * Adds the position to SelectList and increments Answer, returning true, unless the position
     * is already present, which returns false. The empty-list branch gives the same result the
     * loop would.
     */
    public boolean CheckPosition(int position){
        if(SelectList.isEmpty()){
            Answer++;
            SelectList.add(position);

            return true;
        }
        for(Integer data:SelectList) {
            if (data==position){
                return false;
            }}
        Answer++;
        SelectList.add(position);

        return true;
    }
    /**
     * Draws RandCount values, but a repeated value is rejected by CheckPositionRand rather than
     * drawn again. For example, RandCount 3 drawing 2, 5, 2 leaves RandList as [2, 5].
     */
    public void FillRandList(){
        Random rand=new Random();
        int value;
        for(int count=0;count<Level_2.RandCount;count++){
            int maxValue=Level_2.Grid_Size;
            // nextInt(Grid_Size) yields 0 to Grid_Size-1, matching the 0-based positions;
            // Grid_Size 8 gives 0 to 7. nextInt throws when Grid_Size is 0 or below.
            value=rand.nextInt((maxValue-1)+1);
            CheckPositionRand(value);

        }
    }
    /**
     * Appends the position to RandList unless it is already present, and returns whether it was
     * added.
     */
    public boolean CheckPositionRand(int position){
        if(RandList.isEmpty()){
            RandList.add(position);

            return true;
        }
        for(Integer data:RandList) {
            if (data==position){
                return false;
            }}

        RandList.add(position);

        return true;
    }
    /**
     * Picks selectBlue when the stored teal setting is on, otherwise SelectMagenta. It runs only
     * in the constructor, so a later change to the setting needs a new adapter.
     */
    public void SelectedColorCheck(){
        if(!CommonKeyValueStore.useTealTextIsTrue()){
            SelectedColor= ContextCompat.getColor(mContext,R.color.SelectMagenta);

        }else{
            SelectedColor= ContextCompat.getColor(mContext,R.color.selectBlue);

        }

    }
}
