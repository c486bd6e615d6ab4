/*
 * Turns string component tags into Block objects and into Android views that draw those tags as
 * 32dp-tall buttons, plus blank placeholder views of matching size. getComponentId and getButton
 * switch on the same tag strings, so a new tag usually needs a case in both. getComponentTag maps
 * a few numeric ids back to a tag. Every view the two builders return carries a tag string, which
 * is normalised to IC_REPEAT for repeat buttons and for the wide placeholders. The two lookup
 * methods need no Context; the two builders load resources and inflate layouts through the Context
 * and inflater they are given.
 */
package com.dratania.code.Games2D;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dratania.code.R;
import com.dratania.code.Utils;

public class Engine {

    /**
     * Set by the constructor but not read by any of the static methods, which each take their own
     * Context.
     */
    Context context;

    public Engine(Context context) {
        this.context = context;
    }

    // Maps a component tag to the block type it stands for
    public static Block getComponentId(String component, int count) {

        // A null component throws NullPointerException here, since Java switches on a String by
        // calling its hashCode. Any unknown tag falls back to Block(1), the same as BURGER and
        // SALAMI. count is only passed on for the repeat, mirror, step and rotate blocks; the
        // plain blocks ignore it.
        switch (component) {
            case "BURGER":
            case "SALAMI":
                return new Block(1);
            case "PIZZA":
            case "PEPPER":
                return new Block(2);
            case "ICE_CREAM":
            case "OLIVES":
                return new Block(3);
            case "MUSHROOM":
            case "X":
                return new Block(4);
            case "LEAF":
                return new Block(5);
            case "LETTUCE":
                return new Block(6);
            case "IC_REPEAT":
            case "REPEAT":
                // Both repeat spellings build the same block, and count is handed straight to
                // RepeatBlock without a range check.
                return new Block.RepeatBlock(7, count);
            case "MIRROR":
                return new Block.FunctionBlock(8, count);
            case "RIGHT":
                // The block ids and the third StepBlock argument follow different orders: RIGHT is
                // id 13 with 4, LEFT id 10 with 1, UP id 11 with 2, DOWN id 12 with 3.
                return new Block.StepBlock(13, count, 4);
            case "LEFT":
                return new Block.StepBlock(10, count, 1);
            case "UP":
                return new Block.StepBlock(11, count, 2);
            case "DOWN":
                return new Block.StepBlock(12, count, 3);
            case "ROTATE":
                // only 90, 180 and 270 degrees are allowed, anything else falls back to 90
                if(count != 90 && count != 180 && count != 270) {count = 90;}
                // For example, ROTATE with count 45 becomes RotateBlock(9, 90), while count 180
                // passes through unchanged.
                return new Block.RotateBlock(9, count);
            default:
                return new Block(1);
        }
    }

    /**
     * Only 2, 3 and 4 have their own tags, and every other value, including 1, 5 and 6, yields
     * BURGER. A round trip can therefore change the tag: PEPPER gives Block(2), and id 2 maps back
     * to PIZZA.
     */
    public static String getComponentTag(int component) {
        switch (component) {
            case 3:
                return "ICE_CREAM";
            case 2:
                return "PIZZA";
            case 4:
                return "X";
        }
        return "BURGER";
    }


    public static View getButton(Context context, LayoutInflater layoutInflater, String component, int count) {
        // Only the image cases and the default use this ImageView. Every case that inflates a
        // layout returns early and skips the shared sizing at the end of the method.
        ImageView view = new ImageView(context);
        switch (component) {
            case "F2":
                // The layout is inflated with a null parent, so layout_ attributes on its root are
                // not applied. This case also sets no LayoutParams, so its size comes from
                // whatever container it is added to. The cast below needs the root of f_view to be
                // a CardView.
                View cardView2 = layoutInflater.inflate(R.layout.f_view, null);
                TextView f2TV = cardView2.findViewById(R.id.textView);
                f2TV.setText(component);
                f2TV.setTextColor(context.getResources().getColor(R.color.colorFunction2Text));
                cardView2.setTag(component);
                ((CardView) cardView2).setCardBackgroundColor(context.getResources().getColor(R.color.colorFunction2Bar));
                return cardView2;

            case "SALAMI":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_salami_button));
                break;
            case "BURGER":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_burger_btn));
                break;
            case "ICE_CREAM":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ice_cream_btn));
                break;
            case "X":
                view.setImageDrawable(context.getResources().getDrawable(R.mipmap.x_btn_1));
                view.setElevation(2);
                break;
            case "PIZZA":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pizza_btn));
                break;
            case "PEPPER":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pepper_button));
                break;
             case "OLIVES":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_olives_button));
                break;
            case "LEAF":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_leaf_button));
                break;
            case "MUSHROOM":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mushroom_button));
                break;
            case "REPEAT":
            case "IC_REPEAT":
                View ll = layoutInflater.inflate(R.layout.repeat_button, null);
                ((TextView) ll.findViewById(R.id.repeat_count_textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams repeatParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                repeatParams.height = Utils.dpToPx(32, context);
                repeatParams.width = Utils.dpToPx(74, context);
                ll.setLayoutParams(repeatParams);
                // Both REPEAT and IC_REPEAT produce a view tagged IC_REPEAT, so code reading the
                // tag sees one spelling.
                ll.setTag("IC_REPEAT");

                return ll;
            case "MIRROR":
                // Any count other than 0 turns the mirror image by 270 degrees. For example, count
                // 1 and count 5 look the same.
                View cl = layoutInflater.inflate(R.layout.mirror_button, null);
                ((ImageView) cl.findViewById(R.id.mirror_img)).setRotation(
                        count == 0 ? 0.0F : 270.0F);

                LinearLayout.LayoutParams mirrorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mirrorParams.height = Utils.dpToPx(32, context);
                mirrorParams.width = Utils.dpToPx(74, context);
                cl.setLayoutParams(mirrorParams);
                cl.setTag(component);
                return cl;
            case "UP":
                View ll2 = layoutInflater.inflate(R.layout.up_button, null);
                ((TextView) ll2.findViewById(R.id.textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                upParams.height = Utils.dpToPx(32, context);
                // Direction buttons share the 34dp width of the image buttons, while repeat,
                // mirror, rotate and FX use 74dp.
                upParams.width = Utils.dpToPx(34, context);
                ll2.setLayoutParams(upParams);
                ll2.setTag("UP");

                return ll2;
            case "DOWN":
                View ll3 = layoutInflater.inflate(R.layout.down_button, null);
                ((TextView) ll3.findViewById(R.id.textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams downParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                downParams.height = Utils.dpToPx(32, context);
                downParams.width = Utils.dpToPx(34, context);
                ll3.setLayoutParams(downParams);
                ll3.setTag("DOWN");

                return ll3;
            case "LEFT":
                View ll4 = layoutInflater.inflate(R.layout.left_button, null);
                ((TextView) ll4.findViewById(R.id.textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                leftParams.height = Utils.dpToPx(32, context);
                leftParams.width = Utils.dpToPx(34, context);
                ll4.setLayoutParams(leftParams);
                ll4.setTag("LEFT");

                return ll4;
            case "RIGHT":
                View ll5 = layoutInflater.inflate(R.layout.right_button, null);
                ((TextView) ll5.findViewById(R.id.textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rightParams.height = Utils.dpToPx(32, context);
                rightParams.width = Utils.dpToPx(34, context);
                ll5.setLayoutParams(rightParams);
                ll5.setTag("RIGHT");

                return ll5;

            case "ROTATE":
                View ll6 = layoutInflater.inflate(R.layout.rotate_button, null);
                // This is the same clamp as in getComponentId, so the label shows the angle the
                // matching RotateBlock gets. For example, count 0 is shown as 90.
                if(count != 90 && count != 180 && count != 270) {
                    count = 90;
                }
                ((TextView) ll6.findViewById(R.id.rotate_textview)).setText(String.valueOf(count));

                LinearLayout.LayoutParams rotateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rotateParams.height = Utils.dpToPx(32, context);
                rotateParams.width = Utils.dpToPx(74, context);
                ll6.setLayoutParams(rotateParams);
                ll6.setTag("ROTATE");

                return ll6;

            case "F1":
                // Unlike F2, F1 keeps the layout's own colours and sets no LayoutParams.
                View cl7 = layoutInflater.inflate(R.layout.f_view, null);
                ((TextView) cl7.findViewById(R.id.textView)).setText(component);
                cl7.setTag(component);

                return cl7;
            case "FX":

                View cl8 = layoutInflater.inflate(R.layout.fx_button, null);

                LinearLayout.LayoutParams fxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fxParams.height = Utils.dpToPx(32, context);
                fxParams.width = Utils.dpToPx(74, context);
                cl8.setLayoutParams(fxParams);
                cl8.setTag(component);

                return cl8;

            default:
                // An unknown tag still gets a button with the top-bun image, and the unknown
                // string is kept as its tag.
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_top_bun_button));
                break;
        }
        // This is the shared size for every ImageView case: 32dp by 34dp, converted to pixels for
        // the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.dpToPx(32, context);
        layoutParams.width = Utils.dpToPx(34, context);
        view.setLayoutParams(layoutParams);
        view.setTag(component);
        return view;
    }

    /**
     * Returns a blank View sized like the matching button from getButton, for use as a
     * placeholder. The count argument is not read.
     */
    public static View getDummyButton(Context context, LayoutInflater layoutInflater, String component, int count) {
        View view = new View(context);
        switch (component) {
            case "F1":
                View cardView = layoutInflater.inflate(R.layout.f_view, null);
                TextView f1TV = cardView.findViewById(R.id.textView);
                f1TV.setText(component);
                cardView.setTag(component);
                return cardView;

            case "MIRROR":
            case "REPEAT":
            case "IC_REPEAT":
            case "ROTATE":
                // wide placeholder, tagged as a repeat block
                LinearLayout.LayoutParams wideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The height here is 33dp, one more than the 32dp used for buttons in getButton.
                // Mirror, repeat and rotate all share this tag, so code that reads the tag cannot
                // tell them apart.
                wideParams.height = Utils.dpToPx(33, context);
                wideParams.width = Utils.dpToPx(74, context);
                view.setLayoutParams(wideParams);
                view.setTag("IC_REPEAT");
                return view;

            default:
                break;
        }
        // Every other tag gets an empty 32dp by 34dp view that keeps the tag it was given, the
        // same size as a plain image button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.dpToPx(32, context);
        layoutParams.width = Utils.dpToPx(34, context);
        view.setLayoutParams(layoutParams);
        view.setTag(component);
        return view;
    }
}
