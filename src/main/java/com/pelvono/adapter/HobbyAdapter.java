package com.pelvono.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvono.R;
import com.pelvono.bean.Hobby;

import java.util.List;

/**
 * 爱好列表适配器，选中的爱好打勾显示
 * */
public class HobbyAdapter extends BaseAdapter {
	private Context mContext;
	private List<Hobby> mHobbys;

	public HobbyAdapter(Context context, List<Hobby> hobbys) {
		mContext = context;
		mHobbys = hobbys;
	}

	@Override
	public int getCount() {
		return mHobbys.size();
	}

	@Override
	public Object getItem(int position) {
		return mHobbys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_hobby, null);
		}
		Hobby hobby = mHobbys.get(position);
		CheckBox content = (CheckBox) convertView.findViewById(R.id.cb_hobby);
		content.setText(hobby.getContent());
		content.setChecked(hobby.isSelected());
		return convertView;
	}
}
