/* Stand-in for QBadgeView (q.rorbin:badgeview, not served by Maven Central): a red number badge drawn over
   the top-right corner of the view it is bound to, with only the members the app calls. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View.OnLayoutChangeListener follow = (v, l, t, r, b, ol, ot, or, ob) -> place();
    private View target;
    private int badgeNumber;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        padding = dp(5);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Unlike the library, which wraps the target in a container, this draws through the parent's
     * overlay, so a target whose parent is not a ViewGroup gets no badge.
     */
    public QBadgeView bindTarget(View target) {
        if (this.target != target) {
            detach();
            this.target = target;
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().add(this);
            }
            target.addOnLayoutChangeListener(follow);
        }
        place();
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    public String getBadgeText() {
        return badgeNumber > 99 ? "99+" : badgeNumber < 0 ? "" : String.valueOf(badgeNumber);
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        place();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            bgPaint.setShadowLayer(dp(1), 0, dp(1), Color.argb(0x55, 0, 0, 0));
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        place();
        return this;
    }

    /**
     * Ignores animate, so no hide animation plays, and unbinds the target, so unlike the library a
     * later setBadgeNumber shows nothing until bindTarget is called again.
     */
    public void hide(boolean animate) {
        badgeNumber = 0;
        setVisibility(GONE);
        detach();
    }

    private void detach() {
        if (target != null) {
            target.removeOnLayoutChangeListener(follow);
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().remove(this);
            }
            target = null;
        }
    }

    /** Sizes the badge to its text and centres it on the target's top-right corner. */
    private void place() {
        if (target == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int h = (int) (fm.descent - fm.ascent + padding * 2);
        int w = Math.max(h, (int) (textPaint.measureText(getBadgeText()) + padding * 2));
        int right = target.getRight() + w / 2;
        int top = target.getTop() - h / 2;
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(right - w, top, right, top + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        float r = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(getBadgeText(), getWidth() / 2f, r - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
