/*
 * Binds each Hobby to a checkbox row showing its text and selected state. The checked state is set
 * on every bind, so a reused row does not keep the previous hobby's tick. Taps on the checkbox are
 * not written back to the Hobby here.
 */
package com.pelvono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.pelvono.R;
import com.pelvono.bean.Hobby;

import java.util.List;

/**
 * 爱好列表适配器，选中的爱好打勾显示
 * */
public class HobbyAdapter extends ArrayAdapter<Hobby> {

	public HobbyAdapter(Context context, List<Hobby> hobbys) {
		super(context, 0, hobbys);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_hobby, parent, false);
		}
		Hobby hobby = getItem(position);
		CheckBox content = (CheckBox) convertView.findViewById(R.id.cb_hobby);
		content.setText(hobby.getContent());
		content.setChecked(hobby.isSelected());
		return convertView;
	}
}
