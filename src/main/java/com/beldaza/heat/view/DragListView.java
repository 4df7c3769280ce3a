/*
 * While the static FLAG is true, this list becomes a drag-to-reorder surface. The row under the
 * finger at touch-down is moved, through the DragListAdapter's move, to the row under it at
 * lift-off. FLAG is shared by every instance, so whoever sets it must clear it.
 */
package com.beldaza.heat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The main device list. While FLAG is set, a row pressed and let go over another row moves
 * there; with FLAG clear it is a plain list.
 */
public class DragListView extends ListView {

	public static boolean FLAG = false;
	/**
	 * Holds INVALID_POSITION between gestures, and also when the press began outside any row.
	 */
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!FLAG) {
			return super.onTouchEvent(ev);
		}
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragPosition = position;
			break;
		case MotionEvent.ACTION_UP:
			// A drop outside the rows, or on the row it started from, moves nothing.
			if (dragPosition != INVALID_POSITION && position != INVALID_POSITION
					&& position != dragPosition) {
				((DragListAdapter) getAdapter()).move(dragPosition, position);
			}
			dragPosition = INVALID_POSITION;
			break;
		}
		// Every event is consumed in drag mode, so scrolling and item clicks stay off until FLAG
		// is cleared.
		return true;
	}
}
