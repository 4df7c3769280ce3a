/*
 * Callback through which DragListAdapter hands its owner the rows, already reordered, after each
 * move.
 */
package com.beldaza.heat.view;

import java.util.ArrayList;
import java.util.Map;

/** Receives the rows of a DragListAdapter in their new order after a drag. */
public interface OnResultInterface {
	void saveResult(ArrayList<Map<String, Object>> result);
}
