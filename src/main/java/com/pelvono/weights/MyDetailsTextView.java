/*
 * Profile-page row with two text labels, left and right, inflated from its own layout. The left
 * label takes only a string resource id; the right one takes a resource id or a plain String.
 */
package com.pelvono.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvono.R;

/**
 * 
 * 
 * @类名称：MyDetailsTextView
 * @类描述：个人中心模块文本自定义View
 */
public class MyDetailsTextView extends RelativeLayout {

	private TextView leftTxt;
	private TextView rightTxt;

	public MyDetailsTextView(Context context) {
		super(context);
		init(context);
	}

	public MyDetailsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyDetailsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Both labels are looked up once, right after inflating, so every setter depends on all
	 * constructors calling init.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_my_details_txt,
				this, true);
		leftTxt = (TextView) findViewById(R.id.tv_leftTxt);
		rightTxt = (TextView) findViewById(R.id.tv_rightTxt);

	}

	/**
	 * 
	 * @方法名：setLeftTxt : 设置左侧文本内容
	 * @returntype void
	 */
	public void setLeftTxt(int resId) {
		leftTxt.setText(resId);
	}

	/**
	 * 
	 * @方法名：setRightTxt : 设置右侧文本内容
	 * @returntype void
	 */
	public void setRightTxt(int resId) {
		// An int is read as a string resource id, so a number meant for display must go through
		// the String overload.
		rightTxt.setText(resId);
	}

	/**
	 * 
	 * @方法名：setRightTxt : 设置右侧文本内容
	 * @returntype void
	 */
	public void setRightTxt(String rightContent) {
		rightTxt.setText(rightContent);
	}

}
