/*
 * Shows one text and one image, both chosen by the caller through Intent extras.
 */
package com.pelvono;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 逛商城、玩游戏：显示调用者传来的文字和图片
 */
public class TestGameActivity extends Activity {
	private TextView mTxt;
	private ImageView mImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_game);
		initView();
	}

	private void initView() {
		mTxt = (TextView) findViewById(R.id.txt);
		mImg = (ImageView) findViewById(R.id.img);
		// txt 为字符串 id，img 为图片 id
		mTxt.setText(getIntent().getIntExtra("txt", 0));
		mImg.setImageResource(getIntent().getIntExtra("img", 0));
	}
}
