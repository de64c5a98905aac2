/*
 * Shows a full-screen popup listing age options and reports the tapped option to a registered
 * listener. The constructor inflates the layout, fills the list through the adapter, wires the
 * click handlers and then shows the window centred on the parent, so constructing it is enough to
 * display it. Tapping the backdrop only dismisses, while tapping a row dismisses and then passes
 * that row's range and index.
 */
package com.pelvono.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvono.R;
import com.pelvono.adapter.AgeAdapter;
import com.pelvono.bean.Age;

import java.util.List;

public class AgePopupWindow  extends PopupWindow{
	private View view;
	private RelativeLayout ll;
	private ListView listView;
	private AgeAdapter ageAdapter;
	OnAgeChangeListener onAgeChangeListener;
	/**
	 * Can be set after construction because the row handler reads this field at tap time, not when
	 * it is created.
	 */
	public void setOnAgeChangeListener(OnAgeChangeListener onAgeChangeListener) {
		this.onAgeChangeListener = onAgeChangeListener;
	}
	public interface OnAgeChangeListener {
		void onChange(String range, String index);
	}
	public AgePopupWindow(Context context, View parent,final List<Age> ages) {
		super();
		// 获取自定义的WindowView布局
		this.view = View.inflate(context, R.layout.layout_pop_age, null);
		listView = (ListView) view.findViewById(R.id.lv_age);
		ll = (RelativeLayout) view.findViewById(R.id.ll);
		
		// 设置属性
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.popup_in));
		// 定义适配器
		ageAdapter = new AgeAdapter(context, ages);
		listView.setAdapter(ageAdapter);
		// 监听页面 点击事件
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				dismiss();
				if (onAgeChangeListener != null) {
					// The int index becomes a String by concatenating it with an empty string.
					// With no listener set, a tap only closes the popup.
					onAgeChangeListener.onChange(ages.get(position)
							.getRange(), ages.get(position).getIndex() + "");
				}
			}
		});
		// 设置背景
		setBackgroundDrawable(new BitmapDrawable());
		// 是否可聚焦
		setFocusable(true);
		// 是否可在窗口外点击
		setOutsideTouchable(true);

		setContentView(view);

		// Shown immediately with no offset from centre, and update applies the attributes set
		// above.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();
	}
}
