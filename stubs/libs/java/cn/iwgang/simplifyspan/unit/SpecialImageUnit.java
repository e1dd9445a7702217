// Stand-in for cn.iwgang.simplifyspan.unit.SpecialImageUnit (SimplifySpan, not served on Maven
// Central): an inline bitmap drawn at a given size.
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class SpecialImageUnit {

    private final Drawable drawable;
    private int gravity = 3;

    /** The bitmap is scaled to width × height pixels. */
    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        drawable = new BitmapDrawable(context.getResources(), scaled);
        drawable.setBounds(0, 0, width, height);
    }

    /** Vertical placement in the line: 1 top, 2 centre, 3 bottom (the default). */
    public SpecialImageUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getGravity() {
        return gravity;
    }
}
