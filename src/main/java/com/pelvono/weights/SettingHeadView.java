package com.pelvono.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.R;

/**
 * 
 * @类名称：SettingHeadView
 * @类描述：“我”页面上方的头像、昵称、号码和二维码
 */
public class SettingHeadView extends MyDetailsHeadView {

	private TextView nameTxt;
	private TextView idTxt;
	private ImageView digitalImg; // 二维码
	private OnDigitalClickListener onDigitalClickListener;

	public interface OnDigitalClickListener {
		void onClick(View view);
	}

	public SettingHeadView(Context context) {
		super(context);
		init(context);
	}

	public SettingHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SettingHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 放进头像所在的布局，与头像并排
		LayoutInflater.from(context).inflate(R.layout.layout_setting_head,
				(ViewGroup) getImageView().getParent(), true);
		nameTxt = (TextView) findViewById(R.id.tv_name);
		idTxt = (TextView) findViewById(R.id.tv_id);
		digitalImg = (ImageView) findViewById(R.id.iv_digital);
		digitalImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDigitalClickListener != null) {
					onDigitalClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * 
	 * @方法名：setName : 设置昵称
	 * @returntype void
	 */
	public void setName(String name) {
		nameTxt.setText(name);
	}

	/**
	 * 
	 * @方法名：setId : 设置号码（手机号）
	 * @returntype void
	 */
	public void setId(String id) {
		idTxt.setText(getContext().getString(R.string.setting_id, id));
	}

	/**
	 * 
	 * @方法名：setOnDigitalClickListener : 设置点击二维码的监听
	 * @returntype void
	 */
	public void setOnDigitalClickListener(OnDigitalClickListener onDigitalClickListener) {
		this.onDigitalClickListener = onDigitalClickListener;
	}

}
