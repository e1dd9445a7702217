// Stand-in for cn.iwgang.simplifyspan.customspan.CustomClickableSpan (SimplifySpan, not served on
// Maven Central): a ClickableSpan that passes taps to the unit's listener.
package cn.iwgang.simplifyspan.customspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;

public class CustomClickableSpan extends ClickableSpan {

    private final SpecialClickableUnit unit;

    public CustomClickableSpan(SpecialClickableUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onClick(View widget) {
        if (unit.getOnClickListener() != null) {
            unit.getOnClickListener().onClick(unit.getTextView(), this);
        }
    }

    /** Keeps the unit's own text colour and draws no underline. */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
