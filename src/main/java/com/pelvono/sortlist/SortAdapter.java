package com.pelvono.sortlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.Entity.Login;
import com.pelvono.R;
import com.pelvono.global.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 通讯录列表适配器：每个字母的第一行显示字母标题，然后是头像和昵称
 */
public class SortAdapter extends BaseAdapter {
	private List<Login> list;
	private Context mContext;
	private ImageLoader mImageLoader = new ImageLoader();

	public SortAdapter(Context context, List<Login> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setData(List<Login> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_item, parent, false);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.headerView = (ImageView) convertView.findViewById(R.id.head);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Login login = list.get(position);
		// 该字母第一次出现的行显示字母标题（"↑"的两行不显示）
		if (!login.sort.equals("↑") && position == getPositionForSection(login.sort.charAt(0))) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(login.sort);
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.headerView.setImageResource(R.drawable.contact_default_header);
		holder.headerView.setTag(login.headsmall);
		if (login.headsmall != null && !login.headsmall.equals("")) {
			mImageLoader.getBitmap(mContext, holder.headerView, null, login.headsmall, 0, false, true);
		}
		holder.nickname.setText(login.nickname);
		return convertView;
	}

	/**
	 * 该字母第一次出现的位置，没有则返回-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).sort.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public Map<String, Bitmap> getImageBuffer() {
		return mImageLoader.getImageBuffer();
	}

	final static class ViewHolder {
		TextView catalog;
		ImageView headerView;
		TextView nickname;
	}
}
