/*
 * Keeps the expression image view found in an inflated item, so the expression adapter can rebind
 * reused rows without looking it up again.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.ImageView;

import com.solsatec.R;

public class ExpressionViewHolder {
	public final ImageView expressionView;
	public final View itemView;
	final ExpressionAdapter owner;
	public ExpressionViewHolder(ExpressionAdapter owner, View item){
		this.owner = owner;
		expressionView = (ImageView) item.findViewById(R.id.iv_expression);
        itemView = item;
	}
}
