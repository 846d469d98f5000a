/*
 * A frame with rounded corners on the theme's background color, raised by an elevation shadow.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public final class CardView extends FrameLayout {
    public final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        super(context);
        // Uses the theme's colorBackground, or opaque white when the theme does not define it; the
        // array is recycled right after this single read.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        background.setColor(attrs.getColor(0, 0xFFFFFFFF));
        attrs.recycle();
        setBackground(background);
        // Clipping to the outline keeps children inside the background's rounded corners and gives
        // the elevation shadow the same rounded shape.
        setClipToOutline(true);
    }

    public final void setRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public final void setCardElevation(float elevation) {
        setElevation(elevation);
    }
}
