/*
 * Maps the upper-case tags of the one-dimensional games to this package's Block objects and to the
 * views that show them. Burger parts and building parts share ids 1 to 6 pairwise, while REPEAT
 * and MIRROR take 7 and 8. getButton builds the view for a tag and getDummyButton a blank
 * placeholder for it. Both tag their views with a string that callers read back.
 */
package com.dratania.code.Games1D;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratania.code.R;
import com.dratania.code.Utils;

public class Engine {
    Context context;

    public Engine(Context context){
        this.context = context;
    }

    /**
     * Matches exactly and case-sensitively; an unknown tag falls back to Block(1), and a null tag
     * makes the switch throw NullPointerException. The pairs sharing an id are
     * TOP_BUN/RECT_WINDOWS 1, BOTTOM_BUN/SQUARE_WINDOWS 2, MEAT/FITNESS 3, CHEESE/APARTMENT 4,
     * TOMATO/GARDEN 5 and LETTUCE/PLAY_AREA 6.
     */
    public static Block getComponentId(String loweredString, int iconColor) {
        Block block = new Block(1);
        switch (loweredString) {
            case "TOP_BUN":
            case "RECT_WINDOWS":
                block = new Block(1);
                break;
            case "BOTTOM_BUN":
            case "SQUARE_WINDOWS":
                block = new Block(2);
                break;
            case "MEAT":
                block = new Block(3);
                break;
            case "CHEESE":
                block = new Block(4);
                break;
            case "TOMATO":
                block = new Block(5);
                break;
            case "REPEAT":
            case "IC_REPEAT":
                // iconColor is used only here, as the repeat block's second argument, and
                // getButton shows the same value as the repeat count.
                block = new Block.RepeatBlock(7, iconColor);
                break;
            case "MIRROR":
                // The mirror block gets only its id, and iconColor is not passed.
                block = new Block.FunctionBlock(8);
                break;
            case "GARDEN":
                block = new Block(5);
                break;
            case "FITNESS":
                block = new Block(3);
                break;
            case "APARTMENT":
                block = new Block(4);
                break;
            case "LETTUCE":
                block = new Block(6);
                break;
            case "PLAY_AREA":
                block = new Block(6);
                break;
        }

        return block;
    }

    /**
     * Image tags get a plain ImageView that falls through to the shared 32 by 34 dp sizing after
     * the switch. F1, REPEAT/IC_REPEAT and MIRROR inflate their own layouts and return early.
     * Unknown tags are drawn with the top-bun picture but keep their own string as tag.
     */
    public static View getButton(Context context, LayoutInflater layoutInflater, String loweredString, int iconColor) {
        View v;

        ImageView view = new ImageView(context);
        switch (loweredString){
            case "RECT_WINDOWS" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rect_windows_button));
                break;
            case "TOMATO" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tomato_button));
                break;
            case "SQUARE_WINDOWS" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_square_windows_button));
                break;
            case "CHEESE" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cheese_button));
                view.setElevation(2);
                break;
            case "F1":
                // F1 gets only its label and tag, with no colours or layout params, so the
                // parent's defaults apply when it is added.
                v = layoutInflater.inflate(R.layout.f_view, null);
                TextView textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                v.setTag(loweredString);
                return v;
            case "REPEAT":
            case "IC_REPEAT":
                v = layoutInflater.inflate(R.layout.repeat_button, null);
                ((TextView)v.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(iconColor));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(lp);
                v.setTag("IC_REPEAT");
                return v;
            case "FITNESS" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fitness_button));
                break;
            case "MEAT" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_meat_button));
                break;
            case "GARDEN" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_garden_button));
                break;
            case "APARTMENT" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_apartment_button));
                view.setElevation(2);
                break;
            case "MIRROR":
                // The mirror view is sized like the repeat view but shows no value and keeps
                // MIRROR as its tag.
                v = layoutInflater.inflate(R.layout.mirror_button, null);
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mlp.height = Utils.dpToPx(32, context);
                mlp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(mlp);
                v.setTag(loweredString);
                return v;
            case "LETTUCE" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lettuce_button));
                break;
            case "PLAY_AREA" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_area_button));
                break;
            case "BOTTOM_BUN": {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bottom_bun_button));
                break;
            }
            case "TOP_BUN" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_bun_button));
                break;
            default:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_bun_button));

        }

        // This is the shared tail for the image tiles. The tag is the incoming string unchanged,
        // so RECT_WINDOWS stays RECT_WINDOWS even though its block id equals TOP_BUN's.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.height = Utils.dpToPx(32, context);
        lp.width = Utils.dpToPx(34, context);
        view.setLayoutParams(lp);
        view.setTag(loweredString);

        return view;
    }

    /**
     * Builds a blank placeholder for a tag. F1 gets an inflated, labelled f_view. REPEAT,
     * IC_REPEAT and MIRROR get a 33 dp high, 74 dp wide blank tagged IC_REPEAT. Every other tag
     * gets a 32 by 34 dp blank tagged with its own string.
     */
    public static View getDummyButton(Context context, LayoutInflater layoutInflater, String loweredString, int iconColor) {
        View v = null;
        View view = new View(context);
        switch (loweredString){
            case "F1":
                v = layoutInflater.inflate(R.layout.f_view, null);
                TextView textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                v.setTag(loweredString);
                return v;
            case "REPEAT":
            case "IC_REPEAT":
            case "MIRROR":
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(33, context);
                lp.width = Utils.dpToPx(74, context);
                view.setLayoutParams(lp);
                view.setTag("IC_REPEAT");
                return view;
            default:
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(34, context);
                view.setLayoutParams(lp);
                view.setTag(loweredString);
                return view;

        }
    }
}
