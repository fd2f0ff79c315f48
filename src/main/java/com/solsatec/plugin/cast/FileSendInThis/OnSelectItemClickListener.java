/*
 * Callback receiving the position of a clicked item.
 */
package com.solsatec.plugin.cast.FileSendInThis;

public interface OnSelectItemClickListener {

	void onItemClicked(int position);
}
