/*
 * Shows the contacts list in a screen of its own by putting a Contacts1Fragment into its
 * container.
 */
package com.pelvono;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelvono.fragment.Contacts1Fragment;

/**
 * 通讯录（从更多界面打开）
 */
public class Contact1Activity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact1);
		// When the activity is recreated, the fragment manager restores the fragment it already
		// added, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.contact1_container, new Contacts1Fragment()).commit();
		}
	}
}
