/*
 * Stand-in for androidx.core IconCompat (not served here): only the members the app's shortcut
 * code uses. Types: 1 bitmap, 2 resource, 4 URI, 5 adaptive bitmap, 6 adaptive bitmap URI.
 */
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;

public class IconCompat {
    // An adaptive icon's visible part is the inner 2/3 of its bitmap (72 of 108 dp).
    private static final float DEFAULT_VIEW_PORT_SCALE = 1 / (1 + 2 * 0.25f);
    private static final float ICON_DIAMETER_FACTOR = 176f / 192;
    private static final float BLUR_FACTOR = 0.5f / 48;
    private static final float KEY_SHADOW_OFFSET_FACTOR = 1f / 48;
    private static final int KEY_SHADOW_ALPHA = 61;
    private static final int AMBIENT_SHADOW_ALPHA = 30;

    public int mType;
    // The bitmap (1, 5), the full resource name "package:type/name" (2) or the URI string (4, 6).
    public Object mObj1;
    // The resource id (2).
    public int mInt1;

    public IconCompat(int type) {
        this.mType = type;
    }

    // The stream of a URI icon: content and file URIs through the content resolver, anything else
    // as a file path. Null when it can't be opened.
    public InputStream getUriInputStream(Context context) {
        Uri uri = Uri.parse((String) mObj1);
        String scheme = uri.getScheme();
        try {
            if ("content".equals(scheme) || "file".equals(scheme)) {
                return context.getContentResolver().openInputStream(uri);
            }
            return new FileInputStream((String) mObj1);
        } catch (Exception e) {
            Log.w("IconCompat", "Unable to load image from URI: " + uri, e);
            return null;
        }
    }

    // The package of a resource icon, taken from its full name.
    public String getResPackage() {
        return ((String) mObj1).split(":", -1)[0];
    }

    public Icon toIcon() {
        switch (mType) {
            case 1:
                return Icon.createWithBitmap((Bitmap) mObj1);
            case 2:
                return Icon.createWithResource(getResPackage(), mInt1);
            case 4:
            case 6:
                return Icon.createWithContentUri((String) mObj1);
            case 5:
                return Icon.createWithAdaptiveBitmap((Bitmap) mObj1);
            default:
                throw new IllegalArgumentException("Unknown type " + mType);
        }
    }

    // Cuts the visible centre of an adaptive icon into a round legacy icon, optionally over a
    // drop shadow.
    public static Bitmap createLegacyIconFromAdaptiveIcon(Bitmap adaptiveIconBitmap, boolean addShadow) {
        int size = (int) (DEFAULT_VIEW_PORT_SCALE
                * Math.min(adaptiveIconBitmap.getWidth(), adaptiveIconBitmap.getHeight()));
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float center = size * 0.5f;
        float radius = center * ICON_DIAMETER_FACTOR;
        if (addShadow) {
            float blur = BLUR_FACTOR * size;
            paint.setColor(Color.TRANSPARENT);
            paint.setShadowLayer(blur, 0, size * KEY_SHADOW_OFFSET_FACTOR, KEY_SHADOW_ALPHA << 24);
            canvas.drawCircle(center, center, radius, paint);
            paint.setShadowLayer(blur, 0, 0, AMBIENT_SHADOW_ALPHA << 24);
            canvas.drawCircle(center, center, radius, paint);
            paint.clearShadowLayer();
        }
        paint.setColor(Color.BLACK);
        BitmapShader shader = new BitmapShader(adaptiveIconBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        shift.setTranslate(-(adaptiveIconBitmap.getWidth() - size) / 2.0f,
                -(adaptiveIconBitmap.getHeight() - size) / 2.0f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        canvas.drawCircle(center, center, radius, paint);
        canvas.setBitmap(null);
        return icon;
    }
}
