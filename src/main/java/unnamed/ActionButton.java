/*
 * A Button styled from the given default style attribute, or as a framework borderless button when
 * the theme does not set that attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class ActionButton extends Button {
    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, android.R.style.Widget_Material_Button_Borderless_Colored);
    }
}
