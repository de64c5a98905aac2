/*
 * Binds each Age to a row showing its range text. The resource id passed to the superclass is 0
 * because getView inflates item_age itself, and it reuses any view it is given.
 */
package com.pelvono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvono.R;
import com.pelvono.bean.Age;

import java.util.List;

/**
 * 年龄段列表适配器
 * */
public class AgeAdapter extends ArrayAdapter<Age> {

	public AgeAdapter(Context context, List<Age> ages) {
		super(context, 0, ages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_age, parent, false);
		}
		TextView range = (TextView) convertView.findViewById(R.id.tv_range);
		range.setText(getItem(position).getRange());
		return convertView;
	}
}
