/*
 * Animator listener that copies an animated percentage onto a chat row's progress view and shows
 * the matching count in its progress text.
 */
package com.solsatec.plugin.im.adapter;

import android.animation.ValueAnimator;

class ProgressAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    final ChatMessageAdapter outer;
    final ChatItemViewHolder holder;
    final int total;
    ProgressAnimatorListener2(ChatMessageAdapter outer, ChatItemViewHolder holder, int total){
        this.outer = outer;
        this.holder = holder;
        this.total = total;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float)animation.getAnimatedValue();
        holder.progressView.setProgress(value);
        // Treats the value as a percentage of total and truncates the result: a value of 50.5 with
        // a total of 300 gives 151.
        int progress = (int)(value / 100f * total);
        holder.progressText.setText("" + progress);
    }   
}
