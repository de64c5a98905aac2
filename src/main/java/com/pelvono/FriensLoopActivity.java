/*
 * Shows the shared title layout with the friends loop string as its title; it has no other
 * behaviour.
 */
package com.pelvono;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 朋友圈
 */
public class FriensLoopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
		((TextView) findViewById(R.id.title)).setText(R.string.friends_loop);
	}
}
