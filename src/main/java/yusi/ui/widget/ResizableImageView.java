/*
 * ImageView that keeps the offered width and sets its height from the drawable's aspect ratio,
 * rounding up.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description : 可自适应的ImageView，调整大小时保持原图片宽高比不变。
 */
public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if(d != null){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The spec mode is not consulted; e.g. width 300 with a 200 by 150 drawable gives
            // ceil(300 * 150 / 200) = 225.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / 
                    (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            // Without a drawable the normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
