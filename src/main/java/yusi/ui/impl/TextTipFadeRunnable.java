/*
 * Plays the anim_alpha animation on the reader's text tip. Fill-after keeps the tip at the
 * animation's final alpha once it ends.
 */
package yusi.ui.impl;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import yusi.R;

class TextTipFadeRunnable implements Runnable {

    final ReadActivity activity;

    TextTipFadeRunnable(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast that follows requires this resource's root to be an alpha animation; any other
        // type throws.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_alpha);
        ((AlphaAnimation) animation).setFillAfter(true);
        activity.text_tip.startAnimation(animation);
    }
}
