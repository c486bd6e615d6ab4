// Stand-in for BlurView (a FrameLayout that blurs what lies behind it): this one draws no blur; it shows its
// own (translucent) background and its children, so the settings passed through setupWith change nothing.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                return this;
            }
        };
    }
}
