/*
 * Callback reporting a clicked item's position and its string data.
 */
package com.jallerix.sanfen.Utils.listener;

public interface OnItemClickListener {

    public void onItemClick(int position, String data);
}
