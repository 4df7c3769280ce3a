/*
 * Binds each row map of a shared list to the device_list_item layout, and reorders that list when
 * DragListView reports a drop. The adapter keeps the caller's list object itself. A move therefore
 * changes the caller's rows in place, redraws the list, and then gives the same list to onResult
 * to save.
 */
package com.beldaza.heat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaza.heat.R;

import java.util.ArrayList;
import java.util.Map;

/** The device rows of the main list; a DragListView moves them. */
public class DragListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String, Object>> list;
	private OnResultInterface onResult;

	public DragListAdapter(Context context, ArrayList<Map<String, Object>> list,
			OnResultInterface onResult) {
		this.context = context;
		this.list = list;
		this.onResult = onResult;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; every view is rewritten below, so no value from an
		// earlier row survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.device_list_item, parent, false);
		}
		// device_icon, power_on and device_state must hold Integer drawable ids, because a missing
		// key fails when unboxed. The text keys go through String.valueOf, which shows a missing
		// one as "null".
		Map<String, Object> item = list.get(position);
		((ImageView) convertView.findViewById(R.id.device_icon))
				.setImageResource((Integer) item.get("device_icon"));
		((TextView) convertView.findViewById(R.id.device_name)).setText(String
				.valueOf(item.get("device_name")));
		((TextView) convertView.findViewById(R.id.mac)).setText(String
				.valueOf(item.get("device_mac")));
		((TextView) convertView.findViewById(R.id.set_temp)).setText(String
				.valueOf(item.get("set_temp")));
		((TextView) convertView.findViewById(R.id.room_temp)).setText(String
				.valueOf(item.get("room_temp")));
		((ImageView) convertView.findViewById(R.id.power_onoff))
				.setImageResource((Integer) item.get("power_on"));
		((ImageView) convertView.findViewById(R.id.state))
				.setImageResource((Integer) item.get("device_state"));
		return convertView;
	}

	/** Moves the row at from to to, redraws and hands the rows on in their new order. */
	public void move(int from, int to) {
		// Remove, then insert. With rows A, B, C, move(2, 0) gives C, A, B, and move(0, 2) gives
		// B, C, A, because the insert index counts the list after the removal.
		list.add(to, list.remove(from));
		notifyDataSetChanged();
		// Called after the redraw, with the reordered list itself rather than a copy.
		onResult.saveResult(list);
	}
}
