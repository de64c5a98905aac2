/*
 * Checks the age and hobby popup windows shown over a bare activity. The age popup hands the
 * picked range text and its number to its listener, then closes. The hobby popup toggles check
 * boxes and refuses a sixth selection with a toast. On a tap of its outer layout it reports the
 * selected names joined by spaces and closes.
 */
package com.pelvono.pop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvono.R;
import com.pelvono.bean.Age;
import com.pelvono.bean.Hobby;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowTest {
	private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

	private void idle() {
		// One second of simulated time so showing, list layout and any posted work settle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(ListView lv, int position) {
		// Passes the row view at that position, so the list must already be laid out by idle().
		lv.performItemClick(lv.getChildAt(position), position, position);
		idle();
	}

	@Test
	public void agePickHandsRangeAndIndexAndCloses() {
		AgePopupWindow pop = new AgePopupWindow(mActivity, mActivity.getWindow().getDecorView(),
				Arrays.asList(new Age("18-25", 1), new Age("26-35", 2)));
		String[] got = new String[1];
		pop.setOnAgeChangeListener((range, index) -> got[0] = range + "/" + index);
		idle();
		ListView lv = pop.getContentView().findViewById(R.id.lv_age);
		assertEquals("26-35", ((TextView) lv.getChildAt(1)).getText().toString());
		click(lv, 1);
		// The number handed over is the Age's own value 2, not the list position 1.
		assertEquals("26-35/2", got[0]);
		assertFalse(pop.isShowing());
	}

	@Test
	public void hobbyTogglesRefusesSixthAndOutsideTapHandsOver() {
		List<Hobby> hobbys = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			hobbys.add(new Hobby("h" + i));
		// One hobby starts selected, so clicking rows 1 to 4 brings the count to five.
		hobbys.get(0).setSelected(true);
		HobbyPopupWindow pop = new HobbyPopupWindow(mActivity, mActivity.getWindow().getDecorView(), hobbys);
		String[] got = new String[1];
		pop.setOnContentChangeListener(content -> got[0] = content);
		idle();
		ListView lv = pop.getContentView().findViewById(R.id.lv_hobby);
		for (int i = 1; i <= 4; i++)
			click(lv, i);
		// A sixth selection is refused with a toast and stays unchecked.
		click(lv, 5);
		assertEquals(mActivity.getString(R.string.hobby_max_error), ShadowToast.getTextOfLatestToast());
		assertFalse(hobbys.get(5).isSelected());
		// Unchecking row 2 frees a slot, so row 5 can then be checked.
		click(lv, 2);
		click(lv, 5);
		assertFalse(((CheckBox) lv.getChildAt(2)).isChecked());
		assertTrue(((CheckBox) lv.getChildAt(5)).isChecked());
		pop.getContentView().findViewById(R.id.ll).performClick();
		// Selected names in list order, each followed by a space.
		assertEquals("h0 h1 h3 h4 h5 ", got[0]);
		assertFalse(pop.isShowing());
	}
}
