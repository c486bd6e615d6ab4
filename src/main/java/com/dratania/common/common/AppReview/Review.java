/*
 * Shows a custom review prompt only when more than 24 hours have passed since the stored review
 * time and no review has been recorded, then sends the user either to Google Play's in-app review
 * flow or to a free-text feedback form. getReviewInfo builds the dialog, slides two hand images in
 * and then sways them, and wires the taps: the right hand calls startreview, which requests a
 * ReviewInfo and hands it to startReviewFlow, while the left hand switches to a text form whose
 * submit stores the feedback. The dialog, ReviewManager and ReviewInfo are static, so every
 * instance shares them, and the blur helpers act on whichever dialog was built last.
 */
package com.dratania.common.common.AppReview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dratania.common.R;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;

import java.util.Calendar;
import java.util.function.Consumer;

public class Review {
    /**
     * Presets applied by updateWindowForBlurs: the WithBlur pair lets more of the blurred window
     * show through, while the NoBlur pair makes the background opaque (alpha 255 of 255) and dims
     * harder.
     */
    private static final int mBlurBehindRadius = 20;
    private static final int mBackgroundBlurRadius = 80;
    private static final float mDimAmountNoBlur = 0.4f;
    private static final float mDimAmountWithBlur = 0.1f;
    private static final int mWindowBackgroundAlphaNoBlur = 255;
    private static final int mWindowBackgroundAlphaWithBlur = 170;
    /**
     * Static, so each constructor or startreview call replaces the manager that startReviewFlow
     * later launches with.
     */
    private static ReviewManager reviewManager;
    /**
     * Set only when requestReviewFlow succeeds; while it is null, startReviewFlow just logs.
     */
    private static ReviewInfo reviewInfo;
    /**
     * Shared by the blur helpers and the click listeners; a second getReviewInfo call replaces it.
     */
    static Dialog dialog;
    private static Drawable mWindowBackgroundDrawable;

    Activity activity;
    Context context;
    /**
     * Created only after the entrance animation ends, so it is null until then; the left-hand
     * handler and the dismiss listener check for that.
     */
    AnimatorSet animatorSetAfterFirstTime;
    /**
     * getReviewInfo reads both context and activity to build the dialog and load drawables.
     */
    public Review(Context context, Activity activity) {
        reviewManager = ReviewManagerFactory.create(context);
        this.activity = activity;
        this.context = context;
    }

    /**
     * Sets only the shared manager and leaves context and activity unset, though getReviewInfo
     * depends on both.
     */
    public Review(Context context) {
        reviewManager = ReviewManagerFactory.create(context);
    }

    /**
     * Asks Play for a ReviewInfo asynchronously and, on success, launches the review flow on the
     * activity; a null context or activity is logged and ignored.
     */
    public static void startreview(Context context, Activity activity) {
        if (context == null) {
            Log.e("_Review", "Context is null");
            return;
        }

        if (activity == null) {
            Log.e("_Review", "Activity is null");
            return;
        }

        // Stored in the shared field because startReviewFlow launches with reviewManager, not with
        // this local.
        ReviewManager manager = ReviewManagerFactory.create(context);
        reviewManager = manager;

        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                startReviewFlow(activity);
            } else {
                // There was some problem, continue regardless of the result.
                Log.e("_Review", "In-App ReviewFlow failed to start: " + task.getException());
                Toast.makeText(context, "In-App ReviewFlow failed to start", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing unless now is past the stored review time plus 24 hours and the review flag is
     * false; for example, a stored time of 1,000,000 gives a threshold of 87,400,000 ms.
     */
    public void getReviewInfo() {
        //86400000l means 24 hours
        long Diff = CommonKeyValueStore.getReviewTime() + 86400000l;
        Calendar today = Calendar.getInstance();
        if (today.getTimeInMillis() > Diff && !CommonKeyValueStore.getReview()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.inappreview);
            // Full-screen size so main_layout can cover the screen as a tap-to-dismiss backdrop.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Replaces the transparent background set just before. updateWindowForBlurs later sets
            // this same drawable's alpha, so it must be assigned before either blur path runs.
            mWindowBackgroundDrawable = activity.getDrawable(R.drawable.window_background);
            dialog.getWindow().setBackgroundDrawable(mWindowBackgroundDrawable);
            dialog.setCanceledOnTouchOutside(true);
            // On Android 12 and later, blur values are applied once the window reports
            // cross-window blur support; on older versions the no-blur values are applied at once.
            if (buildIsAtLeastS()) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                //To Blur out background window
                setupWindowBlurListener();
            } else {
                updateWindowForBlurs(false /* blursEnabled */);
            }
            dialog.getWindow().addFlags(2);
            ImageView left_hand = (ImageView) dialog.findViewById(R.id.left_hand);
            ImageView right_hand = (ImageView) dialog.findViewById(R.id.right_hand);
            RelativeLayout layout1 = (RelativeLayout) dialog.findViewById(R.id.main_layout);
            TextView app_text_like = (TextView) dialog.findViewById(R.id.app_text_like);
            EditText input_txt = (EditText) dialog.findViewById(R.id.input_txt);
            Button submit = (Button) dialog.findViewById(R.id.submit);
            dialog.setCanceledOnTouchOutside(true);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The entrance slides each hand in from 1000 px off its own side; the AfterFirstTime
            // pair is a 50 px sway used once the entrance is done.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(left_hand, "translationX", -1000, 0);
            ObjectAnimator animator1AfterFirstTime = ObjectAnimator.ofFloat(left_hand, "translationX", -50, 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(right_hand, "translationX", 1000, 0);
            ObjectAnimator animator2AfterFirstTime = ObjectAnimator.ofFloat(right_hand, "translationX", 50, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);

            animatorSet.setDuration(1500);
            // Adding the listener after start still works, because onAnimationEnd fires only when
            // the 1500 ms run finishes.
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorSetAfterFirstTime = new AnimatorSet();
                    animatorSetAfterFirstTime.playTogether(animator1AfterFirstTime, animator2AfterFirstTime);
                    animatorSetAfterFirstTime.setDuration(2000);
                    // Repeat settings go on the child animators, since AnimatorSet has no repeat
                    // of its own; REVERSE with INFINITE moves each hand 50 px out and back until
                    // the set is ended.
                    animator1AfterFirstTime.setRepeatMode(ValueAnimator.REVERSE);
                    animator1AfterFirstTime.setRepeatCount(ValueAnimator.INFINITE);
                    animator2AfterFirstTime.setRepeatMode(ValueAnimator.REVERSE);
                    animator2AfterFirstTime.setRepeatCount(ValueAnimator.INFINITE);
                    animatorSetAfterFirstTime.setStartDelay(500);
                    animatorSetAfterFirstTime.start();
                }
            });
            // However the dialog goes, neither the entrance nor the sway runs on after it.
            dialog.setOnDismissListener(dialogInterface -> {
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise start the sway on a dismissed dialog.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                if (animatorSetAfterFirstTime != null) animatorSetAfterFirstTime.end();
            });
            // Positive path: stops the sway, starts the Play review request and stores the current
            // time through CommonKeyValueStore; any exception goes to crash logging instead of
            // propagating.
            right_hand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        animatorSetAfterFirstTime.end();
                        startreview(context, activity);
                        CommonKeyValueStore.setRacingLevelNo(Calendar.getInstance().getTimeInMillis());
                    } catch (Exception e) {
                        AnalyticsHelper.logCrash(e.getMessage());
                    }
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text shows a hint and keeps the dialog open. Only non-empty input is
                    // saved, trimmed and with the user id, and it marks the review done so the
                    // prompt's condition no longer passes.
                    if (input_txt.getText().length() == 0) {
                        Toast.makeText(context, "Please share your valuable experience.", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonRepository.getInstance().addReviews(input_txt.getText().toString().trim(), CommonKeyValueStore.getUserId());
                        CommonKeyValueStore.setReview(true);
                        dialog.dismiss();
                    }
                }
            });

            left_hand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early until the entrance has finished and the sway exists.
                    if (animatorSetAfterFirstTime == null) {
                        return;
                    }
                    animatorSetAfterFirstTime.end();
                    // Both hands shrink to half size and rise 250 px, with the right hand also
                    // moving 250 px right, over 500 ms, clearing space for the feedback form.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(left_hand, "translationY", 0, -250);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(left_hand, "scaleX", 1, (float) 0.5);
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(left_hand, "scaleY", 1, (float) 0.5);


                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(right_hand, "translationX", 0, 250);
                    ObjectAnimator animator2s = ObjectAnimator.ofFloat(right_hand, "translationY", 0, -250);

                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(right_hand, "scaleX", 1, (float) 0.5);
                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(right_hand, "scaleY", 1, (float) 0.5);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animator1, animator3, animator4);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playTogether(animator2, animator2s, animator5, animator6);

                    AnimatorSet animatorSe = new AnimatorSet();
                    animatorSe.playTogether(animatorSet, animatorSet2);
                    // Pivot on the left edge, so scaling shrinks each hand toward its left side
                    // instead of its center.
                    left_hand.setPivotX(0);
                    right_hand.setPivotX(0);

                    app_text_like.setText(R.string.what_could_be_improved);

                    animatorSe.setDuration(500);
                    animatorSe.start();
                    animatorSe.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The form controls appear only after the hands have moved out of the
                            // way.
                            input_txt.setVisibility(View.VISIBLE);
                            submit.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            });
            // show can throw if the host window is gone; the failure is only logged.
            try {
                dialog.show();
            } catch (Exception e) {
                Log.d("DBG_", "getReviewInfo: context got null");
            }
        }

    }

    /**
     * Needs reviewInfo from a successful startreview. On completion it records the review remotely
     * and locally whatever the outcome.
     */
    public static void startReviewFlow(Activity activity) {
        if (reviewInfo != null) {
            ReviewManager manager = reviewManager;
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    CommonRepository.getInstance().updateReview(CommonKeyValueStore.getUserId());
                    CommonKeyValueStore.setReview(true);
                }
            });

        } else {
            Log.i("_Review", "In App Rating failed");
        }
    }

    /**
     * The cross-window blur calls used below exist only from API 31 (S).
     */
    private static boolean buildIsAtLeastS() {
        return Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.S;
    }

    /**
     * Registers the blur listener while the decor view is attached and removes it on detach, so
     * the WindowManager holds it only while the dialog is on screen; each callback passes the
     * current blur state to updateWindowForBlurs.
     */
    private void setupWindowBlurListener() {
        Consumer<Boolean> windowBlurEnabledListener = this::updateWindowForBlurs;
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        dialog.getWindow()
                                .getWindowManager()
                                .addCrossWindowBlurEnabledListener(
                                        windowBlurEnabledListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        dialog.getWindow()
                                .getWindowManager()
                                .removeCrossWindowBlurEnabledListener(
                                        windowBlurEnabledListener);
                    }
                });
    }

    /**
     * Switches the background alpha and the dim amount between the two preset pairs, and on S and
     * later also sets both blur radii.
     */
    private void updateWindowForBlurs(boolean blurEnabled) {
        mWindowBackgroundDrawable.setAlpha(
                blurEnabled ? mWindowBackgroundAlphaWithBlur : mWindowBackgroundAlphaNoBlur);
        dialog.getWindow().setDimAmount(
                blurEnabled ? mDimAmountWithBlur : mDimAmountNoBlur);

        if (buildIsAtLeastS()) {
            dialog.getWindow().setBackgroundBlurRadius(mBackgroundBlurRadius);
            dialog.getWindow().getAttributes().setBlurBehindRadius(
                    mBlurBehindRadius);
            // The blur-behind radius was written into the attributes object only; passing it back
            // through setAttributes is what applies it to the window.
            dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
        }
    }


}
