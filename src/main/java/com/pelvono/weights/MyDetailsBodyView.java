/*
 * Profile-page row that inflates a layout with a small image on the right and lets callers change
 * that image by resource id.
 */
package com.pelvono.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvono.R;

/**
 * 
 * @类名称：MyDetailsBodyView
 * @类描述：个人中心主要内容自定义View
 */
public class MyDetailsBodyView extends RelativeLayout {

	private ImageView rightImg;

	public MyDetailsBodyView(Context context) {
		super(context);
		init(context);
	}

	public MyDetailsBodyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyDetailsBodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * All constructors call this, so rightImg is set before setRightImg can run. The layout must
	 * contain an ImageView with id iv_right.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_my_details_img_small, this, true);
		rightImg = (ImageView) findViewById(R.id.iv_right);
	}

	/**
	 * 
	 * @方法名：setRightImg : 设置资源图片
	 * @returntype void
	 */
	public void setRightImg(int resId) {
		rightImg.setImageResource(resId);
	}

}
