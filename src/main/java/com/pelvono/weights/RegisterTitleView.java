/*
 * Registration header with a circular avatar and a nickname row holding a title and a text,
 * inflated from its own layout. Clicks on the nickname row and on the avatar both pass through one
 * internal listener to a single OnBtnClickListener, so the receiver tells them apart by the
 * clicked view. Only the XML constructor applies the title and titleHint attributes. getContent
 * returns the value last given to setContent.
 */
package com.pelvono.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvono.R;

/**
 * 注册页面上方包含头像和昵称的组件
 * */
public class RegisterTitleView extends RelativeLayout {
	private TextView nickNameTitle;
	private TextView nickNameTxt;
	private RelativeLayout nickNameLayout;
	private CircleImageView headerImg; // 头像
	private String content;
	private OnBtnClickListener onBtnClickListener;

	public interface OnBtnClickListener {
		void onClick(View v);
	}

	public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}

	public RegisterTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public RegisterTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// 取得标题和内容的值
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RegisterView);
		if (ta.hasValue(R.styleable.RegisterView_title)) nickNameTitle.setText(ta.getResourceId(R.styleable.RegisterView_title, -1));
		if (ta.hasValue(R.styleable.RegisterView_titleHint)) nickNameTxt.setHint(ta.getResourceId(R.styleable.RegisterView_titleHint, -1));
		ta.recycle();
	}

	public RegisterTitleView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_register_title,
				this, true);
		nickNameLayout = (RelativeLayout) findViewById(R.id.rl_nickName);
		nickNameTitle = (TextView) findViewById(R.id.tv_nickName_title);
		nickNameTxt = (TextView) findViewById(R.id.tv_nickName_content);
		headerImg = (CircleImageView) findViewById(R.id.iv_header);
		nickNameLayout.setOnClickListener(listener);
		headerImg.setOnClickListener(listener);
	}

	/**
	 * Clicks are dropped while no OnBtnClickListener is set. The clicked view is passed on
	 * unchanged, so its id is R.id.rl_nickName or R.id.iv_header.
	 */
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (onBtnClickListener != null) {
				onBtnClickListener.onClick(v);
			}
		}
	};

	public void setContent(String content) {
		this.content = content;
		nickNameTxt.setText(content);
	}

	public String getContent() {
		return content;
	}

	// 设置图像
	public void setHead(Bitmap bitmap) {
		headerImg.setImageBitmap(bitmap);
	}

	/**
	 * 清空头像图片
	 */
	public void setHeadEmpty() {
		// Setting a null drawable leaves the avatar showing no image.
		headerImg.setImageDrawable(null);
	}

}
