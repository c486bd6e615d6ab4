/*
 * Turns an array of drawable ids into grid cells, one ImageView per cell, and tints each cell by a
 * mode fixed at construction. Modes 1 to 3 read lists passed to the constructor. Modes 4 and 5
 * read the static BList and MList of Level_62. Any other mode blends both static lists with
 * Level_62's gray row and column lists and Test.UIMode. Every getView call works out cell heights
 * from Level_62's screen height, column count, grid size and row settings, so those statics must
 * be set before the grid is laid out. Each bound ImageView is also kept in imageView so getItem
 * can return it.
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

public class CustomGridLevel_62 extends BaseAdapter {
    /**
     * Drawable resource ids, one per cell; the length of this array is the item count.
     */
    private final int[] ImageId;
    private Context mContext;
    /**
     * Holds the last ImageView bound at each position. It is sized by Level_62.Grid_Size, so every
     * position passed to getView must be below that size.
     */
    ImageView[] imageView = new ImageView[Level_62.Grid_Size];
    /**
     * Chooses the tinting rule in getView and is also returned as the id of every item.
     */
    int Mode;
    List<Integer> SelectList = new ArrayList<>();
    List<Integer> InheritList = new ArrayList<>();

    /**
     * In mode 1, InherList replaces the List argument as the green selection. Modes 2 and 3 keep
     * InherList as InheritList. In any other mode getView reads neither list.
     */
    public CustomGridLevel_62(Context c, int[] Imageid, int M, List<Integer> List , List<Integer> InherList) {

        mContext = c;
        ImageId = Imageid;
        Mode=M;
        SelectList=List;

        if(M==1)
        {
            SelectList = InherList;
            Mode=M;
        }

        if(M==2)
        {
            InheritList= InherList;
            Mode=M;
        }
        if(M==3)
        {
            InheritList= InherList;
            Mode=M;
        }

    }
    @Override
    public int getCount() {
        return ImageId.length;
    }

    @Override
    public Object getItem(int p )
    {
        // Returns null for a position that getView has not bound yet.
        return imageView[p];
    }

    @Override
    public long getItemId(int position) {
        // Returns the mode, not the position, so all items share one id.
        return Mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Mode 5 marks positions in Level_62.MList in magenta. Every branch reuses convertView
        // when the grid hands one back and inflates grid_single only when it is null.
        if (Mode == 5)
        {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            // The tag stores the position, so code holding only the view can read back its cell
            // index.
            imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            // A recycled view keeps the filter of the cell it showed before, so the filter is
            // cleared first and set again only for selected positions.
            imageView[position].clearColorFilter();
            if (Level_62.MList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
                imageView[position].setForeground(null);
            }

            // Height is ColumnNumber times a third of the screen height, divided over Grid_Size,
            // less half of SecondMul, all in integer steps. For example, 3 columns, height 1800, 9
            // cells and SecondMul 20 give 3*600/9 - 10 = 190 pixels.
            imageView[position].getLayoutParams().height=(Level_62.ColumnNumber*(Level_62.ScreenHeight/3))/Level_62.Grid_Size - Level_62.SecondMul/2;

            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

        }

        else if(Mode == 4)
            {

                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.grid_single, null);
                }
                imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
                imageView[position].setImageResource(ImageId[position]);
                imageView[position].setTag(position);

                imageView[position].clearColorFilter();
                // Mode 4 marks positions in Level_62.BList in blue.
                if (Level_62.BList.contains(position)) {
                    imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                    imageView[position].setForeground(null);
                }

                imageView[position].getLayoutParams().height=(Level_62.ColumnNumber*(Level_62.ScreenHeight/3))/Level_62.Grid_Size - Level_62.SecondMul/2;

                imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

            }

        else if(Mode == 3)
        {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.grid_single, null);
            }
            imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
            imageView[position].setImageResource(ImageId[position]);
            imageView[position].setTag(position);

            imageView[position].clearColorFilter();
            // Mode 3 tints the constructor's InheritList in blue; mode 2 below tints the same list
            // in magenta.
            if (InheritList.contains(position)) {
                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
                imageView[position].setForeground(null);
            }

            imageView[position].getLayoutParams().height=(Level_62.ColumnNumber*(Level_62.ScreenHeight/3))/Level_62.Grid_Size - Level_62.SecondMul/2;

            imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

        }



        else if(Mode == 2)
            {

                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.grid_single, null);
                }
                imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
                imageView[position].setImageResource(ImageId[position]);
                imageView[position].setTag(position);

                imageView[position].clearColorFilter();
                if (InheritList.contains(position)) {
                    imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
                    imageView[position].setForeground(null);
                }

                imageView[position].getLayoutParams().height=(Level_62.ColumnNumber*(Level_62.ScreenHeight/3))/Level_62.Grid_Size - Level_62.SecondMul/2;

                imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

            }

            else if(Mode == 1)
                {

                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.grid_single, null);
                    }
                    imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
                    imageView[position].setImageResource(ImageId[position]);
                    imageView[position].setTag(position);

                    imageView[position].clearColorFilter();
                    // Mode 1 tints the selection list in green.
                    if (SelectList.contains(position)) {
                        imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
                        imageView[position].setForeground(null);
                    }

                    imageView[position].getLayoutParams().height=(Level_62.ColumnNumber*(Level_62.ScreenHeight/3))/Level_62.Grid_Size - Level_62.SecondMul/2;

                    imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

                }

        else
        {

           if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_single, null);
        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);
        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);

        // Later filters replace earlier ones, so the order of these checks sets precedence: the
        // default color, then blue for BList, then magenta for MList, then the merge color for
        // cells in both lists, and last the gray-list rules.
        imageView[position].setColorFilter(mContext.getResources().getColor(R.color.DefaultBoxColor));


        if (Level_62.BList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlueT));
            imageView[position].setForeground(null);
        }

        if (Level_62.MList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagentaT));
            imageView[position].setForeground(null);
        }

        if ((Level_62.MList.contains(position)) && (Level_62.BList.contains(position)))
        {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.MergeColor));
            imageView[position].setForeground(null);
        }


        // A cell in any gray list is painted as plain background when it is also selected, and as
        // transparent otherwise. The background is black when Test.UIMode is 1 and white for any
        // other value.
        if (Level_62.GrayColumnList.contains(position) || Level_62.GrayRowList.contains(position) || Level_62.GrayRowGrayList.contains(position)) {

            if ((Level_62.MList.contains(position) || (Level_62.BList.contains(position)))) {
                if (Test.UIMode==1){
                    imageView[position].setColorFilter(mContext.getResources().getColor(R.color.BlackBackground));
                    imageView[position].setForeground(null);
                }
                else {
                    imageView[position].setColorFilter(mContext.getResources().getColor(R.color.WhiteBackground));
                    imageView[position].setForeground(null);
                }
            }
            else {

                imageView[position].setColorFilter(mContext.getResources().getColor(R.color.TransparentBoxColor));
                imageView[position].setForeground(null);
            }
        }

        // AddedSize ends as 1 for every value of addUserRows, so the subtraction below always uses
        // Divider/2.
        int AddedSize=1;

        if(Level_62.addUserRows == 0)
            AddedSize=1;
        if(Level_62.addUserRows == 1)
            AddedSize=1;
        if(Level_62.addUserRows == 2)
            AddedSize=1;
        if(Level_62.addUserRows == 3)
            AddedSize=1;

        // Number of rows, Grid_Size/ColumnNumber, less the rows the user added.
        int Divider = (Level_62.Grid_Size/Level_62.ColumnNumber)-Level_62.addUserRows;

        try {
            // Takes a sixth of the screen height over the cells left after removing addUserRows
            // rows. For example, 3 columns, height 1800, 9 cells and 1 added row give Divider 2
            // and 3*300/(9-3) - 2/2 = 149. When Grid_Size equals ColumnNumber*addUserRows the
            // division throws ArithmeticException, which is caught, and the view keeps its earlier
            // height.
            imageView[position].getLayoutParams().height=((Level_62.ColumnNumber*(Level_62.ScreenHeight/6))/(Level_62.Grid_Size-Level_62.ColumnNumber*Level_62.addUserRows)) - Divider/(AddedSize+1);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        imageView[position].getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;

        }

        // Returns the view that was bound, recycled or new, so the grid can reuse it later.
        return convertView;
    }

}
