/*
 * PercentRelativeLayout that derives one side from the other by a ratio and passes EXACTLY specs
 * to the normal measure. The given side is the fixed size when it is non-zero, else the size the
 * parent offers.
 */
package yusi.ui.widget;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

public class RatioLayout extends PercentRelativeLayout {

    /**
     * Picks which side is given; BorderNull leaves the incoming specs untouched.
     */
    public enum BorderMode{
        BorderNull,
        BorderWidth,
        BorderHeight
    }

    private BorderMode mode;
    private float ratio;

    public RatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These defaults apply to every constructor, since the shorter ones chain here.
        mode = BorderMode.BorderWidth;
        ratio = 0.905f;
    }

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRatio(float ratio, BorderMode mode) {
        this.mode = mode;
        this.ratio = ratio;
    }

    /**
     * Zero means no fixed size, so the offered dimension is used.
     */
    private int fixedSize;

    public void setFixedSize(int fixedSize) {
        this.fixedSize = fixedSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // get layout width and height
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // measure specs for children
        if (mode == BorderMode.BorderWidth){
            int w = fixedSize != 0 ? fixedSize : getMeasuredWidth();
            // Height is width divided by ratio, truncated; with the default 0.905, a width of 362
            // gives 400.
            int h = (int) (w / ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }else if (mode == BorderMode.BorderHeight){
            int h = fixedSize != 0 ? fixedSize : getMeasuredHeight();
            // Width is height times ratio, truncated; a height of 400 and ratio 0.905 give 362.
            int w = (int) (h * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
