// Stand-in for cn.iwgang.simplifyspan.SimplifySpanBuild (SimplifySpan, not served on Maven Central):
// joins plain text, coloured or clickable text units and inline images into one spanned text.
package cn.iwgang.simplifyspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Units may be appended on any thread. build() should run on the main thread, since it gives the
 * TextViews of clickable units a LinkMovementMethod when they have no movement method.
 */
public class SimplifySpanBuild {

    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<TextView> clickableViews = new ArrayList<>();

    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpecialClickableUnit clickableUnit = unit.getClickableUnit();
        if (clickableUnit != null) {
            builder.setSpan(new CustomClickableSpan(clickableUnit), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (clickableUnit.getTextView() != null && !clickableViews.contains(clickableUnit.getTextView())) {
                clickableViews.add(clickableUnit.getTextView());
            }
        }
        return this;
    }

    public SimplifySpanBuild append(SpecialImageUnit unit) {
        int start = builder.length();
        // Object replacement character: the image takes the place of one character.
        builder.append("\uFFFC");
        builder.setSpan(new AlignedImageSpan(unit.getDrawable(), unit.getGravity()), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        for (TextView textView : clickableViews) {
            if (textView.getMovementMethod() == null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return builder;
    }

    /** An ImageSpan placed at the top, centre or bottom of its line. */
    private static class AlignedImageSpan extends ImageSpan {

        private final int gravity;

        AlignedImageSpan(Drawable drawable, int gravity) {
            super(drawable);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            int height = drawable.getBounds().height();
            int transY;
            if (gravity == GRAVITY_TOP) {
                transY = top;
            } else if (gravity == GRAVITY_CENTER) {
                transY = top + (bottom - top - height) / 2;
            } else {
                transY = bottom - height;
            }
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
