package com.pelvono.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvono.R;

/**
 * 
 * @类名称：SettingBodyView
 * @类描述：“我”页面带图标和标题的可点击行
 */
public class SettingBodyView extends RelativeLayout {

	private ImageView iconImg;
	private TextView titleTxt;

	public SettingBodyView(Context context) {
		super(context);
		init(context);
	}

	public SettingBodyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SettingBodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_setting_body,
				this, true);
		iconImg = (ImageView) findViewById(R.id.iv_icon);
		titleTxt = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * 
	 * @方法名：setIcon : 设置图标
	 * @returntype void
	 */
	public void setIcon(int resId) {
		iconImg.setImageResource(resId);
	}

	/**
	 * 
	 * @方法名：setTitle : 设置标题
	 * @returntype void
	 */
	public void setTitle(int resId) {
		titleTxt.setText(resId);
	}

}
