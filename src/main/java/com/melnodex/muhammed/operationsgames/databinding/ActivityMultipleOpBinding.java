/*
 * Wraps the inflated activity_multiple_op layout by finding each required child view once and
 * keeping it in a final field, so callers reach views directly instead of calling findViewById
 * again. inflate builds the view tree and passes its root to bind. bind looks up the IDs one by
 * one in a fixed order and creates the object only when every lookup succeeds; otherwise it throws
 * a NullPointerException that names the first missing ID. mainLayout is not looked up: it is the
 * root itself, and getRoot returns that same view for the caller to display or attach.
 */
package com.melnodex.muhammed.operationsgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * Instances can be created only through bind, because the constructor is private. Each instance
 * belongs to one inflated tree and holds direct references to that tree's views for as long as the
 * binding is reachable.
 */
public final class ActivityMultipleOpBinding implements ViewBinding {
    /**
     * This is the same object as mainLayout, since bind passes the one rootView, cast to
     * ConstraintLayout, for both. It is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first ID that bind checks, so if the layout lacks it, the exception names this
     * ID even when other IDs are missing too.
     */
    @NonNull
    public final LinearLayout addedNumbersLayout;

    @NonNull
    public final LinearLayout addedNumbersLayoutMulti;

    /**
     * answerLayout, answerLayoutAddSub and answerLayoutMulti are three separate AnswerLayout
     * views, each found by its own ID, so updating one leaves the other two unchanged.
     */
    @NonNull
    public final AnswerLayout answerLayout;

    @NonNull
    public final AnswerLayout answerLayoutAddSub;

    @NonNull
    public final AnswerLayout answerLayoutMulti;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final RelativeLayout cont;

    /**
     * endingZero has the same NumberLayout type as the numberLayout fields, so the same
     * NumberLayout methods apply to it.
     */
    @NonNull
    public final NumberLayout endingZero;

    @NonNull
    public final TextView format2op1;

    @NonNull
    public final TextView format2op2;

    @NonNull
    public final TextView format2op3;

    /**
     * This field is typed as plain View, so only View methods are available without a cast. The
     * same holds for fractionVer, startingPosition, view, view1 and view2.
     */
    @NonNull
    public final View fractionHor;

    @NonNull
    public final View fractionVer;

    @NonNull
    public final HorizontalProgressBar levelsProgress;

    /**
     * bind does not find this by ID; it assigns the root itself. So mainLayout and getRoot() are
     * one object, and a change made through either reference affects the same view.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CustomRecyclerView moOpfactorsRecycler;

    @NonNull
    public final RelativeLayout moSolutionImage;

    @NonNull
    public final ImageButton next;

    /**
     * numberCarryLayout shares the NumberCarryLayout type with singleDigitNumberLayout, but the
     * two are distinct views with distinct IDs.
     */
    @NonNull
    public final NumberCarryLayout numberCarryLayout;

    @NonNull
    public final NumberLayout numberLayout1;

    @NonNull
    public final NumberLayout numberLayout1Multi;

    @NonNull
    public final NumberLayout numberLayout2;

    @NonNull
    public final NumberLayout numberLayout2AddSub;

    @NonNull
    public final NumberLayout numberLayout2Multi;

    @NonNull
    public final TextView op1;

    @NonNull
    public final TextView op2;

    @NonNull
    public final TextView op3;

    @NonNull
    public final LinearLayout operationsFormat1;

    @NonNull
    public final LinearLayout operationsFormat2;

    @NonNull
    public final ImageButton reload;

    /**
     * scrollView, scrollViewAddSub, scrollViewDiv and scrollViewMulti are four separate VScroll
     * views, each looked up by its own ID.
     */
    @NonNull
    public final VScroll scrollView;

    @NonNull
    public final VScroll scrollViewAddSub;

    @NonNull
    public final VScroll scrollViewDiv;

    @NonNull
    public final VScroll scrollViewMulti;

    @NonNull
    public final LinearLayout secondOp;

    @NonNull
    public final TextView signText;

    @NonNull
    public final TextView signTextAddSub;

    @NonNull
    public final NumberCarryLayout singleDigitNumberLayout;

    @NonNull
    public final ImageView solutionInnerChildImageView;

    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final View startingPosition;

    @NonNull
    public final RelativeLayout topMenu;

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * The constructor only stores the references it is given and does no lookup or null check. It
     * therefore relies on bind having found every view first, and because it is private it can be
     * reached only through bind.
     */
    private ActivityMultipleOpBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addedNumbersLayout,
            @NonNull LinearLayout addedNumbersLayoutMulti, @NonNull AnswerLayout answerLayout,
            @NonNull AnswerLayout answerLayoutAddSub, @NonNull AnswerLayout answerLayoutMulti,
            @NonNull ImageButton back, @NonNull RelativeLayout cont,
            @NonNull NumberLayout endingZero, @NonNull TextView format2op1,
            @NonNull TextView format2op2, @NonNull TextView format2op3, @NonNull View fractionHor,
            @NonNull View fractionVer, @NonNull HorizontalProgressBar levelsProgress,
            @NonNull ConstraintLayout mainLayout,
            @NonNull CustomRecyclerView moOpfactorsRecycler,
            @NonNull RelativeLayout moSolutionImage, @NonNull ImageButton next,
            @NonNull NumberCarryLayout numberCarryLayout, @NonNull NumberLayout numberLayout1,
            @NonNull NumberLayout numberLayout1Multi, @NonNull NumberLayout numberLayout2,
            @NonNull NumberLayout numberLayout2AddSub, @NonNull NumberLayout numberLayout2Multi,
            @NonNull TextView op1, @NonNull TextView op2, @NonNull TextView op3,
            @NonNull LinearLayout operationsFormat1, @NonNull LinearLayout operationsFormat2,
            @NonNull ImageButton reload, @NonNull VScroll scrollView,
            @NonNull VScroll scrollViewAddSub, @NonNull VScroll scrollViewDiv,
            @NonNull VScroll scrollViewMulti, @NonNull LinearLayout secondOp,
            @NonNull TextView signText, @NonNull TextView signTextAddSub,
            @NonNull NumberCarryLayout singleDigitNumberLayout,
            @NonNull ImageView solutionInnerChildImageView, @NonNull ImageView star1,
            @NonNull ImageView star2, @NonNull View startingPosition,
            @NonNull RelativeLayout topMenu, @NonNull View view, @NonNull View view1,
            @NonNull View view2) {
        this.rootView = rootView;
        this.addedNumbersLayout = addedNumbersLayout;
        this.addedNumbersLayoutMulti = addedNumbersLayoutMulti;
        this.answerLayout = answerLayout;
        this.answerLayoutAddSub = answerLayoutAddSub;
        this.answerLayoutMulti = answerLayoutMulti;
        this.back = back;
        this.cont = cont;
        this.endingZero = endingZero;
        this.format2op1 = format2op1;
        this.format2op2 = format2op2;
        this.format2op3 = format2op3;
        this.fractionHor = fractionHor;
        this.fractionVer = fractionVer;
        this.levelsProgress = levelsProgress;
        this.mainLayout = mainLayout;
        this.moOpfactorsRecycler = moOpfactorsRecycler;
        this.moSolutionImage = moSolutionImage;
        this.next = next;
        this.numberCarryLayout = numberCarryLayout;
        this.numberLayout1 = numberLayout1;
        this.numberLayout1Multi = numberLayout1Multi;
        this.numberLayout2 = numberLayout2;
        this.numberLayout2AddSub = numberLayout2AddSub;
        this.numberLayout2Multi = numberLayout2Multi;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.operationsFormat1 = operationsFormat1;
        this.operationsFormat2 = operationsFormat2;
        this.reload = reload;
        this.scrollView = scrollView;
        this.scrollViewAddSub = scrollViewAddSub;
        this.scrollViewDiv = scrollViewDiv;
        this.scrollViewMulti = scrollViewMulti;
        this.secondOp = secondOp;
        this.signText = signText;
        this.signTextAddSub = signTextAddSub;
        this.singleDigitNumberLayout = singleDigitNumberLayout;
        this.solutionInnerChildImageView = solutionInnerChildImageView;
        this.star1 = star1;
        this.star2 = star2;
        this.startingPosition = startingPosition;
        this.topMenu = topMenu;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * This narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the result without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, which is also the root that inflate produced; it is
        // never the parent passed to inflate.
        return rootView;
    }

    /**
     * This is the form for when there is no parent. The root's layout attributes are not resolved
     * against any parent's LayoutParams, and nothing is attached.
     */
    @NonNull
    public static ActivityMultipleOpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultipleOpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies LayoutParams during
        // inflation. Passing true would make LayoutInflater return the parent instead of the
        // layout's own root, and bind needs the layout's root to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_multiple_op, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. When it is false, parent is used only for the LayoutParams above.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView does not change the lookups, since they search only beneath root
        // and do not depend on where root is attached.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree and returns a binding only if every required ID resolves.
     * If the root is not a ConstraintLayout, the mainLayout cast throws ClassCastException, but
     * only after the fourteen lookups before it have succeeded; a missing ID among those is
     * reported first.
     */
    @NonNull
    public static ActivityMultipleOpBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // of the lookup that failed and the error path below can read it.
        int id;
        // This is a labeled block, not a loop. break missingId jumps straight to the error path,
        // and the normal path leaves through the return inside the block, so the code after the
        // block runs only on failure.
        missingId: {
            id = R.id.addedNumbersLayout;
            // findChildViewById searches the descendants of rootView. Assigning its generic result
            // to LinearLayout adds a cast, so a view that has this ID but a different class throws
            // ClassCastException instead of returning null.
            LinearLayout addedNumbersLayout = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant has this ID. Every later check follows the same
            // pattern, so the order of the checks decides which ID is reported when several are
            // missing.
            if (addedNumbersLayout == null) {
                break missingId;
            }

            id = R.id.addedNumbersLayoutMulti;
            LinearLayout addedNumbersLayoutMulti = ViewBindings.findChildViewById(rootView, id);
            if (addedNumbersLayoutMulti == null) {
                break missingId;
            }

            id = R.id.answerLayout;
            AnswerLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerLayout == null) {
                break missingId;
            }

            id = R.id.answerLayoutAddSub;
            AnswerLayout answerLayoutAddSub = ViewBindings.findChildViewById(rootView, id);
            if (answerLayoutAddSub == null) {
                break missingId;
            }

            id = R.id.answerLayoutMulti;
            AnswerLayout answerLayoutMulti = ViewBindings.findChildViewById(rootView, id);
            if (answerLayoutMulti == null) {
                break missingId;
            }

            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cont;
            RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
            if (cont == null) {
                break missingId;
            }

            id = R.id.endingZero;
            NumberLayout endingZero = ViewBindings.findChildViewById(rootView, id);
            if (endingZero == null) {
                break missingId;
            }

            id = R.id.format2op1;
            TextView format2op1 = ViewBindings.findChildViewById(rootView, id);
            if (format2op1 == null) {
                break missingId;
            }

            id = R.id.format2op2;
            TextView format2op2 = ViewBindings.findChildViewById(rootView, id);
            if (format2op2 == null) {
                break missingId;
            }

            id = R.id.format2op3;
            TextView format2op3 = ViewBindings.findChildViewById(rootView, id);
            if (format2op3 == null) {
                break missingId;
            }

            id = R.id.fractionHor;
            View fractionHor = ViewBindings.findChildViewById(rootView, id);
            if (fractionHor == null) {
                break missingId;
            }

            id = R.id.fractionVer;
            View fractionVer = ViewBindings.findChildViewById(rootView, id);
            if (fractionVer == null) {
                break missingId;
            }

            id = R.id.levelsProgress;
            HorizontalProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelsProgress == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it cannot fail with a missing ID. It throws
            // ClassCastException if the layout's root element is anything other than a
            // ConstraintLayout.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            // The resource ID is written mo_opfactorsRecycler, with an underscore, while the field
            // is moOpfactorsRecycler. Searches of the layout must use the underscore form, and
            // mo_solutionImage below follows the same pattern.
            id = R.id.mo_opfactorsRecycler;
            CustomRecyclerView moOpfactorsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (moOpfactorsRecycler == null) {
                break missingId;
            }

            id = R.id.mo_solutionImage;
            RelativeLayout moSolutionImage = ViewBindings.findChildViewById(rootView, id);
            if (moSolutionImage == null) {
                break missingId;
            }

            id = R.id.next;
            ImageButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.numberCarryLayout;
            NumberCarryLayout numberCarryLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberCarryLayout == null) {
                break missingId;
            }

            id = R.id.numberLayout1;
            NumberLayout numberLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout1 == null) {
                break missingId;
            }

            id = R.id.numberLayout1Multi;
            NumberLayout numberLayout1Multi = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout1Multi == null) {
                break missingId;
            }

            id = R.id.numberLayout2;
            NumberLayout numberLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout2 == null) {
                break missingId;
            }

            id = R.id.numberLayout2AddSub;
            NumberLayout numberLayout2AddSub = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout2AddSub == null) {
                break missingId;
            }

            id = R.id.numberLayout2Multi;
            NumberLayout numberLayout2Multi = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout2Multi == null) {
                break missingId;
            }

            id = R.id.op1;
            TextView op1 = ViewBindings.findChildViewById(rootView, id);
            if (op1 == null) {
                break missingId;
            }

            id = R.id.op2;
            TextView op2 = ViewBindings.findChildViewById(rootView, id);
            if (op2 == null) {
                break missingId;
            }

            id = R.id.op3;
            TextView op3 = ViewBindings.findChildViewById(rootView, id);
            if (op3 == null) {
                break missingId;
            }

            id = R.id.operationsFormat1;
            LinearLayout operationsFormat1 = ViewBindings.findChildViewById(rootView, id);
            if (operationsFormat1 == null) {
                break missingId;
            }

            id = R.id.operationsFormat2;
            LinearLayout operationsFormat2 = ViewBindings.findChildViewById(rootView, id);
            if (operationsFormat2 == null) {
                break missingId;
            }

            id = R.id.reload;
            ImageButton reload = ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            // The four VScroll lookups run one after another. If the layout declares any of these
            // IDs on a view that is not a VScroll, the assignment cast fails before later IDs are
            // checked.
            id = R.id.scrollView;
            VScroll scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scrollViewAddSub;
            VScroll scrollViewAddSub = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewAddSub == null) {
                break missingId;
            }

            id = R.id.scrollViewDiv;
            VScroll scrollViewDiv = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDiv == null) {
                break missingId;
            }

            id = R.id.scrollViewMulti;
            VScroll scrollViewMulti = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewMulti == null) {
                break missingId;
            }

            id = R.id.secondOp;
            LinearLayout secondOp = ViewBindings.findChildViewById(rootView, id);
            if (secondOp == null) {
                break missingId;
            }

            id = R.id.signText;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.signTextAddSub;
            TextView signTextAddSub = ViewBindings.findChildViewById(rootView, id);
            if (signTextAddSub == null) {
                break missingId;
            }

            // The view with this ID must be a NumberCarryLayout. A plain NumberLayout here would
            // fail the assignment cast, even though the numberLayout fields use that type.
            id = R.id.singleDigitNumberLayout;
            NumberCarryLayout singleDigitNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleDigitNumberLayout == null) {
                break missingId;
            }

            id = R.id.solutionInnerChildImageView;
            ImageView solutionInnerChildImageView = ViewBindings.findChildViewById(rootView, id);
            if (solutionInnerChildImageView == null) {
                break missingId;
            }

            id = R.id.star1;
            ImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            ImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.startingPosition;
            View startingPosition = ViewBindings.findChildViewById(rootView, id);
            if (startingPosition == null) {
                break missingId;
            }

            id = R.id.topMenu;
            RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // This is the last check, so passing it means every required ID was found and
            // construction can go ahead.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many
            // neighbouring parameters share a type, such as the TextView ops and the
            // NumberLayouts, so a swap would still compile and silently bind the wrong view.
            // mainLayout and the cast rootView are the same object.
            return new ActivityMultipleOpBinding((ConstraintLayout) rootView, addedNumbersLayout,
                    addedNumbersLayoutMulti, answerLayout, answerLayoutAddSub, answerLayoutMulti,
                    back, cont, endingZero, format2op1, format2op2, format2op3, fractionHor,
                    fractionVer, levelsProgress, mainLayout, moOpfactorsRecycler, moSolutionImage,
                    next, numberCarryLayout, numberLayout1, numberLayout1Multi, numberLayout2,
                    numberLayout2AddSub, numberLayout2Multi, op1, op2, op3, operationsFormat1,
                    operationsFormat2, reload, scrollView, scrollViewAddSub, scrollViewDiv,
                    scrollViewMulti, secondOp, signText, signTextAddSub, singleDigitNumberLayout,
                    solutionInnerChildImageView, star1, star2, startingPosition, topMenu, view,
                    view1, view2);
        }
        // Only reached after a break, so id holds the first ID that failed. getResourceName gives
        // the full "package:type/entry" form, for example
        // "com.melnodex.muhammed.operationsgames:id/next", which is clearer than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view surfaces here as a NullPointerException at bind time, rather than as a
        // null field that would fail later wherever the view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
