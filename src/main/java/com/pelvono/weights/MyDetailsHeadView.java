/*
 * Profile-page row with a circular image on the right, inflated from its own layout. Every setter
 * forwards to that one CircleImageView and accepts a resource id, a Drawable or a Bitmap, or
 * clears the image.
 */
package com.pelvono.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelvono.R;

/**
 * 
 * @类名称：MyDetailsHeadView
 * @类描述：个人中心模块带头像的自定义View
 */
public class MyDetailsHeadView extends RelativeLayout {

	private CircleImageView rightImg;

	public MyDetailsHeadView(Context context) {
		super(context);
		init(context);
	}

	public MyDetailsHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyDetailsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_my_details_image_big, this, true);
		rightImg = (CircleImageView) findViewById(R.id.iv_right);
	}

	/**
	 * 
	 * @方法名：setRightImg : 设置图片资源
	 * @returntype void
	 */
	public void setRightImg(int resId) {
		rightImg.setImageResource(resId);
	}

	/**
	 * 
	 * @方法名：setRightImg : 设置Drawable图片
	 * @returntype void
	 */
	public void setRightImg(Drawable drawable) {
		rightImg.setImageDrawable(drawable);
	}

	/**
	 * 
	 * @方法名：setRightImg : 设置Bitmap图片
	 * @returntype void
	 */
	public void setRightImg(Bitmap bitmap) {
		rightImg.setImageBitmap(bitmap);
	}

	/**
	 * 
	 * @方法名：setRightImgEmpty : 设置图片资源为空
	 * @returntype void
	 */
	public void setRightImgEmpty() {
		rightImg.setImageDrawable(null);
	}

	/**
	 * 
	 * @方法名：setTag : 设置ImageView的tag标签
	 * @returntype void
	 */
	public void setTag(String tag) {
		// This overloads View.setTag(Object) rather than overriding it. A String argument passed
		// through a MyDetailsHeadView reference tags the inner image. A call through a View
		// reference, or with a non-String argument, tags this layout instead.
		rightImg.setTag(tag);
	}

	/**
	 * 
	 * @方法名：getImageView : 返回头像ImageView
	 * @returntype CircleImageView
	 */
	public CircleImageView getImageView() {
		// Lets callers reach the image directly, for example to read the tag set above.
		return rightImg;
	}

}
