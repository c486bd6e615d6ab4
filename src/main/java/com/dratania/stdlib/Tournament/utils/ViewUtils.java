/*
 * Animation and sharing helpers for views. zoomInAndOut and moveLeftAndRight start long-running
 * repeating animations; moveLeftAndRight waits for layout before reading the parent's width. share
 * turns a view's drawing cache into a bitmap, gets a Uri for it through getImageUri and sends it
 * with text through a send intent. getImageUri writes to a cache file behind a FileProvider when
 * external storage writing is not allowed, and to MediaStore otherwise.
 */
package com.dratania.stdlib.Tournament.utils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.intuit.sdp.R;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

public class ViewUtils {

    public void zoomInAndOut (View view ){
        // Scales the view between 70% and full size, one second each way. REVERSE mode plus 1500
        // repeats gives 1501 one-second runs that alternate direction.
        ValueAnimator animator = ValueAnimator.ofFloat(0.7f, 1.0f);
        animator.setDuration(1000);//Controls the speed of animation.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animator.setRepeatCount(1500);//-1 is for infinite
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
    public void moveLeftAndRight(View parent, View child){
        // The parent's width is 0 until layout, so the animation is set up on the first global
        // layout. The listener removes itself there so the animation starts only once.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                float extra = parent.getContext().getResources().getDimension(R.dimen._50sdp);

                // Moves the child left by the parent's width less a 50sdp margin. Example: a
                // 1000px parent with a 150px margin gives a target of -850px.
                float width = (-1 * parent.getWidth()) + extra;

                Timber.e("viewUtilsLeftFort => width:%s", width);

                TranslateAnimation animation = new TranslateAnimation(0 , width, 0 , 0);
                animation.setDuration(1000);//Controls the speed of animation.
                animation.setRepeatCount(1500); //-1 for infinite
                animation.setRepeatMode(ValueAnimator.REVERSE);
                child.startAnimation(animation);
            }
        });
    }

    private Bitmap getBitmapFromView(View view) {
        // The cache is built from the view as currently drawn, so the view should be laid out and
        // visible when share is called.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * Sends the view's image and shareContent as an image send intent through a chooser. When
     * isWhatsapp is true the intent is limited to one fixed package, and a missing handler shows a
     * toast instead of throwing.
     */
    public void share (Activity activity, View view, String shareContent, boolean isWhatsapp){
        Bitmap bm = getBitmapFromView(view);
        // The fixed name means each share overwrites the same cache file on the pre-Q path.
        Uri uri = getImageUri(activity, bm, "my_image");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (isWhatsapp){
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("image/*");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                activity.startActivity(Intent.createChooser(shareIntent, "title"));
            }catch (ActivityNotFoundException ex){
                Toast.makeText(activity.getApplicationContext(), "Kindly install whatsapp first", Toast.LENGTH_SHORT).show();
            }
        }else{
            shareIntent.setType("image/*");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            activity.startActivity(Intent.createChooser(shareIntent, "title"));
        }

    }

    private Uri getImageUri(Activity activity, Bitmap inImage, String name) {
        Uri mUri = Uri.EMPTY;
        // Below Android Q, when WRITE_EXTERNAL_STORAGE is not granted, the image is written to app
        // cache and exposed through FileProvider instead of MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Save the new image bitmap to a file in cache.
            try {
                //    Write file
                File file = new File(activity.getCacheDir(), "images");
                // Creates cache/images if needed, which must exist before the stream can open a
                // file in it.
                file.mkdirs();

                String filename = file + "/" + name +".png";

                FileOutputStream stream = new FileOutputStream(filename);
                try {
                    inImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } finally {
                    // Closing in finally releases the file even if compress throws.
                    stream.close();
                }

                //    Save file
                File imagePath = new File(activity.getCacheDir(), "images");
                File newFile = new File(imagePath, name +".png");
                // getUriForFile needs this authority and the cache images path to be declared for
                // the provider. If either is missing it throws, the catch below logs the error,
                // and Uri.EMPTY is returned.
                mUri = FileProvider.getUriForFile(activity, "com.dratania.dratania.fileprovider", newFile);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return mUri;
        } else {

            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // insertImage returns null when the insert fails, so the caller then gets
                // Uri.EMPTY.
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), inImage, "title", null);
            } else {
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), inImage, "title", null);
            }
            if (path != null) {
                mUri = Uri.parse(path);
            }
            return mUri;
        }
    }
}
