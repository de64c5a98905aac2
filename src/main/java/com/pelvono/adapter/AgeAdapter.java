package com.pelvono.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvono.R;
import com.pelvono.bean.Age;

import java.util.List;

/**
 * 年龄段列表适配器
 * */
public class AgeAdapter extends BaseAdapter {
	private Context mContext;
	private List<Age> mAges;

	public AgeAdapter(Context context, List<Age> ages) {
		mContext = context;
		mAges = ages;
	}

	@Override
	public int getCount() {
		return mAges.size();
	}

	@Override
	public Object getItem(int position) {
		return mAges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_age, null);
		}
		TextView range = (TextView) convertView.findViewById(R.id.tv_range);
		range.setText(mAges.get(position).getRange());
		return convertView;
	}
}
