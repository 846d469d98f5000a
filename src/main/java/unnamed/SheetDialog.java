/*
 * A bottom sheet dialog holding a column of tappable text rows, each running its own click action.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom-anchored dialog whose content is one vertical LinearLayout. The constructor sets up the
 * untitled window at full width, with its height wrapping the rows. Each addRow call appends one
 * styled TextView below the earlier ones.
 */
public final class SheetDialog extends Dialog {
    public final LinearLayout rows;

    public SheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        setContentView(rows);
        // Gravity and size are set on the window after setContentView, so the sheet sits on the
        // bottom edge and grows only as tall as its rows.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void addRow(String label, View.OnClickListener action) {
        Context context = getContext();
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // This is 16 dp in pixels: at density 2.0 it is 32 px, and at 2.625 it rounds to 42 px.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // The theme's selectable background gives the row touch feedback; recycle returns the
        // TypedArray once the drawable is read.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        row.setBackground(attrs.getDrawable(0));
        attrs.recycle();
        row.setOnClickListener(action);
        rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
