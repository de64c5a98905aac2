/*
 * Shows a full-screen popup for picking hobbies, with at most five selected at once, and reports
 * the chosen hobbies as one string when the backdrop is tapped. Each Hobby's selected flag in the
 * passed list is the shared state: row taps flip it in place and the backdrop handler reads it
 * back. selectedHobbyCount mirrors how many flags are set, so it has to change with each toggle.
 * The window appears as soon as it is constructed.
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
import android.widget.Toast;

import com.pelvono.R;
import com.pelvono.adapter.HobbyAdapter;
import com.pelvono.bean.Hobby;

import java.util.List;

public class HobbyPopupWindow extends PopupWindow {
	private View view;
	private RelativeLayout ll;
	private ListView listView;
	private HobbyAdapter hobbyAdapter;
	private int selectedHobbyCount;

	public interface OnContentChangeListener {
		void onChange(String content);
	}

	OnContentChangeListener onContentChangeListener;

	public void setOnContentChangeListener(
			OnContentChangeListener onContentChangeListener) {
		this.onContentChangeListener = onContentChangeListener;
	}

	public HobbyPopupWindow(final Context context, final View parent,
			final List<Hobby> hobbys) {
		super();
		// 获取自定义的WindowView布局
		this.view = View.inflate(context, R.layout.layout_pop_hobby, null);
		listView = (ListView) view.findViewById(R.id.lv_hobby);
		ll = (RelativeLayout) view.findViewById(R.id.ll);

		// 设置属性
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.popup_in));
		// Counting items that arrive already selected makes the limit cover the whole selection,
		// e.g. three pre-selected leave room for two more.
		for (int i = 0; i < hobbys.size(); i++) {
			if (hobbys.get(i).isSelected()) {
				selectedHobbyCount++;
			}
		}
		// 定义适配器
		hobbyAdapter = new HobbyAdapter(context, hobbys);
		listView.setAdapter(hobbyAdapter);
		// 监听页面 点击事件
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each selected hobby's text is followed by one space, so two picks give "A B "
				// with a trailing space, and no picks give an empty string that is still
				// delivered.
				String content = "";
				for (int i = 0; i < hobbys.size(); i++) {
					if (hobbys.get(i).isSelected()) {
						content += hobbys.get(i).getContent();
						content += " ";
					}
				}
				dismiss();
				if (onContentChangeListener != null) {
					onContentChangeListener.onChange(content);
				}

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Hobby hobby = hobbys.get(position);
				// notifyDataSetChanged after each flip redraws the rows so they show the new
				// selected state.
				if (hobby.isSelected()) {
					hobby.setSelected(false);
					selectedHobbyCount--;
					hobbyAdapter.notifyDataSetChanged();
				} else {
					// Only selecting is checked against the limit; deselecting always succeeds and
					// frees a slot.
					if (selectedHobbyCount < 5) {
						hobbys.get(position).setSelected(true);
						selectedHobbyCount++;
						hobbyAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.hobby_max_error),
								Toast.LENGTH_LONG).show();
					}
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

		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();
	}
}
