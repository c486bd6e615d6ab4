/*
 * Supplies the cells of a level's image grid as an Android adapter: each cell inflates
 * grid_single, shows the drawable at its index in the id array and is tagged with its position.
 * The mode passed to the constructor decides, inside getView, which position lists tint the cells
 * and which height formula sizes them. Modes 7 to 10 read static blue and magenta lists and screen
 * metrics on Level_51, so those must be filled before the grid draws. Modes 1 to 3, 5 and 6 use
 * the list handed to the constructor. Each bound ImageView is kept in an array by position, and
 * getItem returns it.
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

public class CustomGridLevel_51 extends BaseAdapter{
    private Context mContext;
    private final int[] ImageId;
    int size;
    int Mode;
    /**
     * Sized from Level_51.Grid_Size rather than from the id array, so getView throws
     * ArrayIndexOutOfBoundsException for any position at or beyond Grid_Size; the id array must be
     * no longer than that. A slot holds the view last bound at that position, and since the
     * GridView recycles views, one ImageView can sit under several positions.
     */
    ImageView[] imageView = new ImageView[Level_51.Grid_Size];
    /**
     * Replaced in the constructor: in mode 1 it holds the inheritList argument, otherwise the
     * selectList argument; only the mode 1 branch of getView reads it.
     */
    List<Integer> SelectList = new ArrayList<>();
    /**
     * Stays an empty list unless the mode is 2, 3, 5 or 6, so in every other mode the InheritList
     * checks in getView tint nothing.
     */
    List<Integer> InheritList = new ArrayList<>();
    List<Integer> B = new ArrayList<>();
    List<Integer> M = new ArrayList<>();


    /**
     * Mode is stored for every value, including 8 to 10 and values no branch names, which fall to
     * the last branch of getView; the blocks below only choose which list to keep. Example: mode 1
     * with inheritList [0, 5] leaves SelectList as [0, 5], so cells 0 and 5 turn green.
     */
    public CustomGridLevel_51(Context c,int[] Imageid, int mode,List<Integer> selectList,List<Integer> InheritList) {

        mContext = c;
        this.ImageId = Imageid;
        this.size=Imageid.length;
        this.Mode =mode;

        this.SelectList = selectList;
        // Mode 1 draws its green marks from SelectList, so the inherited list is put there in
        // place of the selectList argument.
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


        if (mode ==4){
            this.Mode =mode;
        }
        if (mode ==5){
            this.Mode = mode;
            this.InheritList =InheritList;
        }
        if (mode ==6){
            this.Mode = mode;
            this.InheritList =InheritList;

        }
        if (mode ==7){
            this.Mode =mode;
        }


    }

    @Override
    public int getCount() {
        return ImageId.length;
    }

    @Override
    public Object getItem(int position) {
        // Null for a position whose view has not been bound yet, because only getView fills the
        // array.
        return imageView[position];
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, the current mode, so ids do not tell cells apart.
        return Mode;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
      // A recycled cell may still carry the tint of the position it showed before; clearing it
      // first means only this position's list membership decides its tint. A freshly inflated view
      // has no filter, so it skips this step.
      if (convertView != null) {
          ((ImageView) convertView.findViewById(R.id.grid_image)).clearColorFilter();
      }

      // Modes 7 to 10 share one body and differ only in which Level_51 list pair they read: 10
      // uses BB3 and MM3, 9 uses BB2 and MM2, 8 uses BB1 and MM1, and 7 uses BB and MM.
      if(Mode ==10){
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          // Looked up again on every call, so a reused cell is bound to the position asked for
          // now, not the one it last showed.
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);

          // Magenta is applied after blue, and a second setColorFilter replaces the first, so a
          // position in both lists ends up magenta.
          if (Level_51.BB3.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
          }
          if (Level_51.MM3.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
          }
          // The aspect ratio is kept fractional. With ColumnNumber 4, ScreenHeight 1920, ScreenWidth
          // 1080, Grid_Size 16 and SecondMul 10, the height is (int)(4*1.78*640/16) - 5 = 279. A
          // width larger than the height makes the ratio less than 1.
          imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
          // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image fills its column's width while
          // the height is fixed by the formula above.
          imageView[position].getLayoutParams().width = -1;
      }

      else  if(Mode ==9) {
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);

          if (Level_51.BB2.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
          }
          if (Level_51.MM2.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
          }
          imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
          imageView[position].getLayoutParams().width = -1;
      }
      else if(Mode ==8) {
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);

          if (Level_51.BB1.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
          }
           if (Level_51.MM1.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
          }
          imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
          imageView[position].getLayoutParams().width = -1;
      }
        else if(Mode ==7){
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);

          if (Level_51.BB.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
          }
          if (Level_51.MM.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
          }
          imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
          imageView[position].getLayoutParams().width = -1;
      }
        else if(Mode ==6) {
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);


          // InheritList is filled only for modes 2, 3, 5 and 6; in mode 6 a member is tinted
          // magenta and any foreground drawable on it is removed.
          if (InheritList.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.SelectMagenta));
              imageView[position].setForeground(null);
          }


          int scale = Level_51.ColumnNumber * (Level_51.ScreenHeight / (Level_51.ScreenWidth)) * (Level_51.ScreenHeight / 10) / Level_51.Grid_Size;

          int scale2 = Level_51.SecondMul / 2;

          // Modes 4 to 6 use a small height that depends only on SecondMul: with SecondMul 10 the
          // cell is 200/10 - 5 = 15 pixels tall, and SecondMul 0 throws ArithmeticException here.
          imageView[position].getLayoutParams().height = 200 / Level_51.SecondMul - (Level_51.SecondMul / 2);
          imageView[position].getLayoutParams().width = -1;
      }
        else if (Mode ==5) {
          if (convertView == null) {


              LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

              //grid_single.xml
              convertView = li.inflate(R.layout.grid_single, null);

          }
          imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

          imageView[position].setImageResource(ImageId[position]);
          imageView[position].setTag(position);


          // Same as mode 6, but members of the inherited list are tinted blue.
          if (InheritList.contains(position)) {
              imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
              imageView[position].setForeground(null);
          }


          int scale = Level_51.ColumnNumber * (Level_51.ScreenHeight / (Level_51.ScreenWidth)) * (Level_51.ScreenHeight / 10) / Level_51.Grid_Size;

          int scale2 = Level_51.SecondMul / 2;

          imageView[position].getLayoutParams().height = 200 / Level_51.SecondMul - (Level_51.SecondMul / 2);
          imageView[position].getLayoutParams().width = -1;
      }
        else if (Mode ==4) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        // Mode 4 tints nothing, so a cell keeps only the clearing done at the top of getView.
        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        try {
            int scale = Level_51.ColumnNumber * (Level_51.ScreenHeight / (Level_51.ScreenWidth)) * (Level_51.ScreenHeight / 10) / Level_51.Grid_Size;
            int scale2 = Level_51.SecondMul / 2;

        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView[position].getLayoutParams().height = 200 / Level_51.SecondMul - (Level_51.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;

    }

        else if (Mode == 3) {
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }
        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);


        // Modes 3 and 2 mark inherited positions, blue for 3 and magenta for 2, and use the same
        // screen-based height as modes 7 to 10.
        if (InheritList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.selectBlue));
            imageView[position].setForeground(null);
        }
        imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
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
        }
        imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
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

        // In mode 1 SelectList holds the constructor's inheritList argument, and its members are
        // drawn green.
        if (SelectList.contains(position)) {
            imageView[position].setColorFilter(mContext.getResources().getColor(R.color.winGreen));
            imageView[position].setForeground(null);
        }

        imageView[position].getLayoutParams().height = (int) (Level_51.ColumnNumber * ((float) Level_51.ScreenHeight / (Level_51.ScreenWidth)) * ((Level_51.ScreenHeight) / 3) / Level_51.Grid_Size) - (Level_51.SecondMul / 2);
        imageView[position].getLayoutParams().width = -1;

    } else {
        // Any other mode, 0 included, shows plain images and sizes them with integer arithmetic
        // only: ColumnNumber 4, ScreenHeight 1920, Grid_Size 16 and SecondMul 10 give 4*640 =
        // 2560, then 2560/16 = 160, then 160 - 5 = 155.
        if (convertView == null) {


            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //grid_single.xml
            convertView = li.inflate(R.layout.grid_single, null);

        }

        imageView[position] = (ImageView) convertView.findViewById(R.id.grid_image);

        imageView[position].setImageResource(ImageId[position]);
        imageView[position].setTag(position);
        // An exception from the height line, such as ArithmeticException when Grid_Size is 0, is
        // printed, and the cell keeps whatever height its params already had; the width line still
        // runs.
        try {
            imageView[position].getLayoutParams().height =Level_51.ColumnNumber* (Level_51.ScreenHeight / 3) / Level_51.Grid_Size - (Level_51.SecondMul / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView[position].getLayoutParams().width = -1;

    }
        // The same view is returned, now bound, so the GridView can recycle it for a later
        // position.
        return convertView;
}

}
