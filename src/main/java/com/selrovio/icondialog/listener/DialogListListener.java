/*
 * Callback that receives the position of a clicked list row.
 */
package com.selrovio.icondialog.listener;

public interface DialogListListener {

    void onItemClick(int position);
}
