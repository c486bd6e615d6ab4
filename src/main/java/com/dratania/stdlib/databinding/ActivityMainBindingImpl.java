/*
 * Implements the main-layout binding. The constructor maps the layout's views into an array once,
 * casts each slot to the typed field it feeds, tags the root and schedules a first rebind. Dirty
 * flags guarded by the instance lock record pending work: invalidateAll sets them,
 * hasPendingBindings tests them and executeBindings clears them.
 */
package com.dratania.stdlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratania.stdlib.BR;
import com.dratania.stdlib.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is kept for the root, so
        // the 11 ids fill slots 1 to 11 and the array size passed below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurViewBB, 1);
        sViewsWithIds.put(R.id.card_view_outer, 2);
        sViewsWithIds.put(R.id.ll_video, 3);
        sViewsWithIds.put(R.id.img_games, 4);
        sViewsWithIds.put(R.id.txt_games, 5);
        sViewsWithIds.put(R.id.ll_analytics, 6);
        sViewsWithIds.put(R.id.img_analytics, 7);
        sViewsWithIds.put(R.id.txt_analytics, 8);
        sViewsWithIds.put(R.id.ll_profile, 9);
        sViewsWithIds.put(R.id.img_assignments, 10);
        sViewsWithIds.put(R.id.txt_assignments, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in the table above; for example R.id.img_analytics is
        // slot 7, so bindings[7] becomes imgAnalytics. A local field count of 0 means no
        // observable fields are watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the slot-0 view before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a single pending bit. It replaces the all-ones starting value, because
                // the field initializer runs before this constructor body calls invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell the variable is not declared by this
        // layout. A value that is not a MainViewModel throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dratania.stdlib.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dratania.stdlib.MainViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings reports false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
