/*
 * Adapts an image-id array to grid cells for Level_6: each cell inflates grid_single, shows the
 * drawable at its index and is tagged with its position. The mode given to the constructor
 * decides, in getView, which positions get tinted. Modes 4 and 5 read Level_6's static BList and
 * MList, modes 2 and 3 the inherited list, and mode 1 a green selection list; other modes show
 * plain images. Heights come from Level_6's screen metrics, which must be set before the grid is
 * drawn.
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

public class CustomGridLevel_6 extends BaseAdapter{
    private Context mContext;
    private final int[] ImageId;
    int Mode;
    /**
     * Sized from Level_6.Grid_Size, so the id array must be no longer than that, or getView fails
     * on the extra positions. A slot holds the view last bound at its position, which getItem
     * returns, or null before the first bind.
     */
    ImageView[] imageView = new ImageView[Level_6.Grid_Size];
    List<Integer> SelectList = new ArrayList<>();
    /**
     * Stays empty unless the mode is 2 or 3, so the InheritList checks tint nothing in other
     * modes.
     */
    List<Integer> InheritList = new ArrayList<>();

    /**
     * In mode 1 SelectList is set to the inheritList argument, replacing selectList; any other
     * mode keeps selectList in SelectList, and only the mode 1 branch reads it.
     */
    public CustomGridLevel_6(Context c,int[] Imageid, int mode,List<Integer> selectList,List<Integer> InheritList) {

        mContext = c;
        this.ImageId = Imageid;
        this.Mode =mode;

        this.SelectList = selectList;
        if (mode ==1){
            this.SelectList = InheritList;
            this.Mode =mode;
        }
        if (mode ==2){
            this.InheritList = InheritList;
            this.Mode =mode;
        }
        if (mode ==3){
            this.InheritList = InheritList;
            this.Mode =mode;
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
        // Every position returns the mode as its id.
        return Mode;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

      // Each tinting branch clears the filter of a non-member in its else, so a recycled cell does
      // not keep the tint of the position it showed before.
      if (Mode ==5) {
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);

          // Mode 5 tints MList members magenta and removes any foreground drawable on them.
          if (Level_6.MList.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
              imageView[position].setForeground(null);
          } else {
              imageView[position].clearColorFilter();
          }

          // The aspect ratio is kept fractional. With ColumnNumber 4, ScreenHeight 1920, ScreenWidth
          // 1080, Grid_Size 16 and SecondMul 10, the result is (int)(4*1.78*640/16) - 5 = 279. A
          // width larger than the height makes the ratio less than 1.
          imageView[position].getLayoutParams().height = (int) (Level_6.ColumnNumber * ((float) Level_6.ScreenHeight / (Level_6.ScreenWidth)) * ((Level_6.ScreenHeight) / 3) / Level_6.Grid_Size) - (Level_6.SecondMul / 2);
          // -1 is MATCH_PARENT, so the cell fills its column's width.
          imageView[position].getLayoutParams().width = -1;
      }
      else if (Mode ==4) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);

        // Mode 4 does the same with blue, reading BList.
        if (Level_6.BList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }

        imageView[position].getLayoutParams().height = (int) (Level_6.ColumnNumber * ((float) Level_6.ScreenHeight / (Level_6.ScreenWidth)) * ((Level_6.ScreenHeight) / 3) / Level_6.Grid_Size) - (Level_6.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;
    }

        else if (Mode ==3) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);


        // Modes 3 and 2 tint members of the inherited list, blue for 3 and magenta for 2.
        if (InheritList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }
        imageView[position].getLayoutParams().height = (int) (Level_6.ColumnNumber * ((float) Level_6.ScreenHeight / (Level_6.ScreenWidth)) * ((Level_6.ScreenHeight) / 3) / Level_6.Grid_Size) - (Level_6.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;


    } else if (Mode == 2) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);


        if (InheritList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }
        imageView[position].getLayoutParams().height = (int) (Level_6.ColumnNumber * ((float) Level_6.ScreenHeight / (Level_6.ScreenWidth)) * ((Level_6.ScreenHeight) / 3) / Level_6.Grid_Size) - (Level_6.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;


    } else if (Mode == 1) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }

        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);

        // In mode 1 SelectList holds the inheritList argument, and its members are drawn green.
        if (SelectList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
            imageView[position].setForeground(null);
        } else {
            imageView[position].clearColorFilter();
        }

        imageView[position].getLayoutParams().height = (int) (Level_6.ColumnNumber * ((float) Level_6.ScreenHeight / (Level_6.ScreenWidth)) * ((Level_6.ScreenHeight) / 3) / Level_6.Grid_Size) - (Level_6.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;

    } else {
        // Other modes apply no tint and use integer arithmetic only: ColumnNumber 4, ScreenHeight
        // 1920, Grid_Size 16 and SecondMul 10 give 4*640/16 - 5 = 155.
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }

        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        // A failure here, such as ArithmeticException when Grid_Size is 0, is printed and leaves
        // the earlier height in place; the width is still set.
        try {
            imageView[position].getLayoutParams().height =Level_6.ColumnNumber* (Level_6.ScreenHeight / 3) / Level_6.Grid_Size - (Level_6.SecondMul / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView[position].getLayoutParams().width = -1;

    }
        // The bound view is handed back so the GridView can reuse it for another position.
        return convertView;
}



}
