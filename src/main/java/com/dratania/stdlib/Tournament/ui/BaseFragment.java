/*
 * Gives subclasses one progress dialog that is shown and hidden under a single child-fragment tag,
 * and a check for whether the fragment is both visible and attached to an activity.
 */
package com.dratania.stdlib.Tournament.ui;

import androidx.fragment.app.Fragment;

import com.dratania.stdlib.Tournament.dialog.ProgressDialog;

public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    /**
     * Creates the dialog lazily on first use and makes it non-cancelable, so the user cannot
     * dismiss it with back or an outside tap; later calls reuse the same instance.
     */
    private void setUpProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setCancelable(false);
        }
    }


    protected void showHideProgress(Boolean aBoolean) {
        try {
            setUpProgressBar();
            if (aBoolean) {
                // Checking the tag first avoids adding a second copy when show is requested twice
                // in a row.
                if (getChildFragmentManager().findFragmentByTag("TournamentProgressDialog") == null) {
                    progressDialog.show(getChildFragmentManager(), "TournamentProgressDialog");
                }
            } else {
                // Hiding looks the dialog up by tag instead of using the field, so it dismisses
                // whatever instance the child fragment manager currently holds.
                Fragment shown = getChildFragmentManager().findFragmentByTag("TournamentProgressDialog");
                if (shown instanceof ProgressDialog) {
                    ((ProgressDialog) shown).dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    protected boolean isAttachedToActivity() {
        if (isVisible() && getActivity() != null) {
            return true;
        }
        return false;
    }
}
