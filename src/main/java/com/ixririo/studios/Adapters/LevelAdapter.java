/*
 * Adapts a list of strings into flip cards that fill a RecyclerView grid of `column` by `row`
 * cells. onCreateViewHolder sizes each new card from the parent's measured size and tints its back
 * and front with colors from Constants. onBindViewHolder then reads the string at the position. An
 * entry containing "dots" shows a dot image. Any other entry shows as text, with decimals cut to
 * three fraction digits and digits converted to Arabic numerals when the Arabic language is
 * active.
 */
package com.ixririo.studios.Adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.ixririo.studios.Constants;
import com.ixririo.studios.R;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private ArrayList<String> cardFront;
    private int column,row;
    /**
     * Holds 15 drawables, so "dots-N" maps to index N-1 and N must be 1 to 15; any other N throws
     * ArrayIndexOutOfBoundsException.
     */
    int [] dotsArr={R.drawable.ic_dot1,R.drawable.ic_dot2,R.drawable.ic_dot3,R.drawable.ic_dot4,R.drawable.ic_dot5
    ,R.drawable.ic_dot6,R.drawable.ic_dot7,R.drawable.ic_dot8,R.drawable.ic_dot9,R.drawable.ic_dot10,R.drawable.ic_dot11,
    R.drawable.ic_dot12,R.drawable.ic_dot13,R.drawable.ic_dot14,R.drawable.ic_dot15};

    public LevelAdapter(ArrayList<String> cardFront, int column, int row){
        this.cardFront=cardFront;
        this.column=column;
        this.row=row;
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT), truncating to int, so 10 dp on a 480 dpi
     * screen gives 30 px. It uses the system display metrics rather than the parent's context.
     */
    public int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().densityDpi;
        return (int) (dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    @NonNull
    @Override
    public LevelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.card,parent,false);
        // Relies on the parent already being measured; a column of zero throws
        // ArithmeticException.
        v.setMinimumWidth(parent.getMeasuredWidth()/column);
        // The cast holds only when the RecyclerView's layout manager is a GridLayoutManager, since
        // the params come from inflating against that parent.
        GridLayoutManager.LayoutParams params = ((GridLayoutManager.LayoutParams) v.getLayoutParams());
        // Height is one row's share minus a 10 dp gap, e.g. a 1200 px parent with 4 rows at 480
        // dpi gives 300 - 30 = 270 px.
        params.height = parent.getMeasuredHeight()/row - (dpToPx(10));
        v.setLayoutParams(params);
        // Tints are applied once per created view, and binding never resets them, so recycled
        // cards keep the colors read at creation.
        v.findViewById(R.id.cardBack).setBackgroundTintList(ColorStateList.valueOf(Constants.getBackColor()));
        v.findViewById(R.id.cardfront).setBackgroundTintList(ColorStateList.valueOf(Constants.getMainColor()));
        return new LevelAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelAdapter.ViewHolder holder, int position) {

        if(cardFront.get(position).contains("dots")){
            // For "dots-3", split gives ["dots","3"], which selects dotsArr[2], ic_dot3.
            String[] s=cardFront.get(position).split("-");
            holder.dots.setImageResource(dotsArr[Integer.parseInt(s[1])-1]);
            holder.dots.setVisibility(View.VISIBLE);
            // Both branches set the visibility of both views, because a recycled holder may have
            // last shown the other kind of card.
            holder.cardFr.setVisibility(View.GONE);
        }
        else {
            String cardFront1 = cardFront.get(position);
            if(cardFront1.indexOf(".")!=-1){
                String[] s = cardFront1.split("\\.");
                if(s[1].length() >= 3) {
                    // Keeps the integer part plus three fraction digits, so "1.66666" becomes
                    // "1.666". Fractions under three digits are left unchanged.
                    cardFront1 = cardFront1.substring(0, cardFront1.indexOf(".") + 4);
                    // These checks compare the original fraction, so they only apply when it has
                    // exactly three digits, e.g. "2.667" becomes "2.666".
                    if(s[1].equals("667")){
                        cardFront1 = s[0].concat(".").concat("666");
                    }
                    if(s[1].equals("167")){
                        cardFront1 = s[0].concat(".").concat("166");
                    }
                    if(s[1].equals("778")){
                        cardFront1 = s[0].concat(".").concat("777");
                    }
                    if(s[1].equals("889")){
                        cardFront1 = s[0].concat(".").concat("888");
                    }
                }
            }
            // Conversion runs after truncation so the "." handling above sees Latin digits.
            if(CommonKeyValueStore.isArabicLanguage()){
                cardFront1 = CommonUtils.convertNumberEnglishToArabic(cardFront1);
            }
            holder.cardFr.setText(cardFront1);
            holder.cardFr.setVisibility(View.VISIBLE);
            holder.cardFr.setTextColor(Color.parseColor("#F0F0F0"));
            holder.dots.setVisibility(View.GONE);
        }
    }

    public float format() {
        // Always returns 4.0: floor(4000) is 4000.0, cast to float, divided by 1000.
        return (float) Math.floor(4000)/ 1000;
    }

    @Override
    public int getItemCount() {
        return cardFront.size();
    }

    /**
     * Caches the text and dot views found once per card so binding does not search the hierarchy
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cardFr;
        private ImageView dots;
        EasyFlipView myEasyFlipView;

        public ViewHolder(View v){
            super(v);

            cardFr = v.findViewById(R.id.text);
            dots = v.findViewById(R.id.dots);
        }
    }
}
