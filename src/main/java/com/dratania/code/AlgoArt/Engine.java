/*
 * Maps the upper-case tags of AlgoArt program pieces to Games2D Block objects and to the views
 * that show them. getComponentId and getComponentTag convert between tags and block ids. getButton
 * builds the visible view for a tag, and getDummyButton builds a blank placeholder for it. Callers
 * read the tags set on the returned views to tell pieces apart, and some tags are normalised: both
 * REPEAT and IC_REPEAT come back as IC_REPEAT. widenFunctionXBlock resizes an already built view
 * pair and reuses getComponentTag and getButton to show the block's parameter inside it.
 */
package com.dratania.code.AlgoArt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dratania.code.Games2D.Block;
import com.dratania.code.R;
import com.dratania.code.Utils;

public class Engine {
    Context context;

    public Engine(Context context){
        this.context = context;
    }

    /**
     * Matches the tag exactly and case-sensitively against upper-case names, and a null tag makes
     * the switch throw NullPointerException. iconColor is passed on as the second constructor
     * argument of the non-colour blocks, so getComponentId("LEFT", 3) builds StepBlock(10, 3, 1).
     */
    public static Block getComponentId(String loweredString, int iconColor) {
        // This is the fallback when no case matches, so an unknown tag silently becomes id 1, the
        // same block as RED.
        Block block = new Block(1);
        switch (loweredString) {
            case "RED":
                block = new Block(1);
                break;
            case "GREEN":
                block = new Block(2);
                break;
            case "YELLOW":
                block = new Block(3);
                break;
            case "BLUE":
                block = new Block(4);
                break;
            case "X":
                block = new Block(5);
                break;
            case "REPEAT":
            case "IC_REPEAT":
                // Both spellings give the same repeat block, and getButton shows the same
                // iconColor in the view's repeat count text.
                block = new Block.RepeatBlock(7, iconColor);
                break;
            case "MIRROR":
                block = new Block.FunctionBlock(8, iconColor);
                break;
            case "ROTATE":
                // Only right-angle rotations are allowed; anything else falls back to 90.
                switch (iconColor) {
                    case 90:
                    case 180:
                    case 270: {
                        break;
                    }
                    default: {
                        iconColor = 90;
                    }
                }
                // After the check above, 45 builds RotateBlock(9, 90), while 180 passes through
                // unchanged.
                block = new Block.RotateBlock(9, iconColor);
                break;
            // The step tags keep one pattern: in the order LEFT, UP, DOWN, RIGHT the ids run 10 to
            // 13 and the third argument runs 1 to 4, so the id is always that argument plus 9,
            // even though RIGHT is written before DOWN.
            case "LEFT":
                block = new Block.StepBlock(10, iconColor, 1);
                break;
            case "UP":
                block = new Block.StepBlock(11, iconColor, 2);
                break;
            case "RIGHT":
                block = new Block.StepBlock(13, iconColor, 4);
                break;
            case "DOWN":
                block = new Block.StepBlock(12, iconColor, 3);
                break;
        }

        return block;
    }

    /**
     * Colour tags, X and unknown tags become a plain ImageView that falls through to the shared
     * sizing after the switch, while every other known tag inflates its own layout and returns
     * early. Layouts are inflated with a null parent, so their sizes come from the LinearLayout
     * params set here. The F tags get no params and take the parent's defaults when added.
     */
    public static View getButton(Context context, LayoutInflater layoutInflater, String loweredString, int iconColor) {
        View v;

        ImageView view = new ImageView(context);
        switch (loweredString){
            case "X":
                view.setImageDrawable(context.getResources().getDrawable(R.mipmap.x_btn_1));
                view.setElevation(2);
                break;
            case "RED" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_red_r));
                break;
            case "YELLOW" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yellow_r));
                break;
            case "BLUE" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_blue_r));
                break;
            case "GREEN" :
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_green_r));
                break;
            case "F1":
                // Each F case labels the inflated f_view with the tag and gives it that function's
                // own text and bar colours; the cast needs the root of f_view to be a CardView, or
                // a ClassCastException is thrown.
                v = layoutInflater.inflate(R.layout.f_view, null);
                TextView textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                v.setTag(loweredString);
                textView.setTextColor(context.getResources().getColor(R.color.colorFunction1Text));
                ((CardView)v).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction1Bar));
                return v;
            case "F2":
                v = layoutInflater.inflate(R.layout.f_view, null);
                textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                textView.setTextColor(context.getResources().getColor(R.color.colorFunction2aText));
                v.setTag(loweredString);
                ((CardView)v).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction2aBar));
                return v;
            case "F3":
                v = layoutInflater.inflate(R.layout.f_view, null);
                textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                textView.setTextColor(context.getResources().getColor(R.color.colorFunction3Text));
                v.setTag(loweredString);
                ((CardView)v).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction3Bar));
                return v;
            case "F4":
                v = layoutInflater.inflate(R.layout.f_view, null);
                textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                textView.setTextColor(context.getResources().getColor(R.color.colorFunction4Text));
                v.setTag(loweredString);
                ((CardView)v).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction4Bar));
                return v;
            case "F5":
                v = layoutInflater.inflate(R.layout.f_view, null);
                textView = v.findViewById(R.id.textView);
                textView.setText(loweredString);
                textView.setTextColor(context.getResources().getColor(R.color.colorFunction5Text));
                v.setTag(loweredString);
                ((CardView)v).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction5Bar));
                return v;
            case "REPEAT":
            case "IC_REPEAT":
                v = layoutInflater.inflate(R.layout.repeat_button, null);
                ((TextView)v.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(iconColor));
                // Wide pieces are 74 dp wide and single tiles 34 dp, all 32 dp high.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(lp);
                v.setTag("IC_REPEAT");
                return v;
            case "FX":
                v = layoutInflater.inflate(R.layout.fx_button, null);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(lp);
                v.setTag(loweredString);
                return v;
            case "UP":
                v = layoutInflater.inflate(R.layout.up_button, null);
                ((TextView)v.findViewById(R.id.textview)).setText(String.valueOf(iconColor));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(34, context);
                v.setLayoutParams(lp);
                v.setTag("UP");
                return v;
            case "DOWN":
                v = layoutInflater.inflate(R.layout.down_button, null);
                ((TextView)v.findViewById(R.id.textview)).setText(String.valueOf(iconColor));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(34, context);
                v.setLayoutParams(lp);
                v.setTag("DOWN");
                return v;
            case "LEFT":
                v = layoutInflater.inflate(R.layout.left_button, null);
                ((TextView)v.findViewById(R.id.textview)).setText(String.valueOf(iconColor));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(34, context);
                v.setLayoutParams(lp);
                v.setTag("LEFT");
                return v;
            case "RIGHT":
                v = layoutInflater.inflate(R.layout.right_button, null);
                ((TextView)v.findViewById(R.id.textview)).setText(String.valueOf(iconColor));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(34, context);
                v.setLayoutParams(lp);
                v.setTag("RIGHT");
                return v;
            case "ROTATE":
                v = layoutInflater.inflate(R.layout.rotate_button, null);
                // This is the same right-angle check as in getComponentId, so the label matches
                // the angle the block gets: 0 or 45 are shown as 90.
                switch (iconColor) {
                    case 90: case 180: case 270: {

                        break;
                    }
                    default: {
                        iconColor = 90;
                    }
                }
                ((TextView)v.findViewById(R.id.rotate_textview)).setText(String.valueOf(iconColor));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(lp);
                v.setTag("ROTATE");
                return v;
            case "MIRROR":
                v = layoutInflater.inflate(R.layout.mirror_button, null);
                ((ImageView)v.findViewById(R.id.mirror_img)).setRotation((iconColor == 0? 0 : 270));
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = Utils.dpToPx(32, context);
                lp.width = Utils.dpToPx(74, context);
                v.setLayoutParams(lp);
                v.setTag(loweredString);
                return v;
            default:
                // An unknown tag is drawn with ic_red_block but keeps its own string as tag, while
                // getComponentId turns the same string into the RED block, id 1.
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_red_block));

        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.height = Utils.dpToPx(32, context);
        lp.width = Utils.dpToPx(34, context);
        view.setLayoutParams(lp);
        view.setTag(loweredString);

        return view;
    }

    /**
     * Builds a blank placeholder for a tag, and only F1 gets real content. REPEAT, IC_REPEAT,
     * MIRROR and ROTATE share one 74 dp wide blank tagged IC_REPEAT. Every other tag, FX and F2 to
     * F5 included, becomes a 32 by 34 dp blank tagged with its own string.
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
            case "ROTATE":
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The height here is 33 dp, one more than the 32 dp used by getButton.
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

    /**
     * Reverses getComponentId for the five plain ids: 4 gives BLUE, and getComponentId("BLUE", …)
     * gives Block(4) again. Any other id, such as 7 for a repeat block, falls back to RED.
     */
    public static String getComponentTag(int componentID) {
        switch (componentID){
            case 1:
                return "RED";
            case 2:
                return "GREEN";
            case 3:
                return "YELLOW";
            case 4:
                return "BLUE";
            case 5:
                return "X";
        }

        return "RED";
    }

    /**
     * Widens the view of a block that carries FX and its dummy copy to width dp, and shows the
     * block's parameter, as when FX was dropped on it.
     */
    public static void widenFunctionXBlock(Context context, LayoutInflater inflater, View button, View dummy, Block block, int width) {
        // The first child of button gets FrameLayout params 115 dp wide. button must be a
        // ViewGroup and that child must also be one, or the casts below throw.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.height = Utils.dpToPx(32, context);
        params1.width = Utils.dpToPx(115, context);
        ((ViewGroup) button).getChildAt(0).setLayoutParams(params1);
        // button and dummy get the same size, so the placeholder takes the same slot width as the
        // widened block.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = Utils.dpToPx(32, context);
        params.width = Utils.dpToPx(width, context);
        button.setLayoutParams(params);
        dummy.setLayoutParams(params);
        // This makes a fresh copy, so narrowing it to 112 dp leaves the 115 dp params already
        // given to the first child untouched. The copy goes on that child's own first child.
        params1 = new FrameLayout.LayoutParams(params1);
        params1.width = Utils.dpToPx(112, context);
        ((ViewGroup) ((ViewGroup) button).getChildAt(0)).getChildAt(0).setLayoutParams(params1);
        // block must be a FunctionBlock or the cast throws; a null parameter leaves the view
        // without a parameter button.
        Block parameter = ((Block.FunctionBlock) block).getParameter();
        if (parameter != null) {
            // The parameter is drawn through its tag, so only ids 1 to 5 get their own picture and
            // any other id shows as RED. The 1 passed as iconColor does not affect colour tiles.
            View parameterButton = getButton(context, inflater, getComponentTag(parameter.getId()), 1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These params replace the 32 by 34 dp that getButton set, making the tile 30 dp high
            // and 32 dp wide.
            params2.height = Utils.dpToPx(30, context);
            params2.width = Utils.dpToPx(32, context);
            parameterButton.setLayoutParams(params2);
            ((LinearLayout) button.findViewById(R.id.xLayout)).addView(parameterButton);
        }
    }
}
