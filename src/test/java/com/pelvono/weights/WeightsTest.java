/*
 * Checks the custom compound views. The two register views take a title and a hint from attributes
 * and round-trip setContent. The details text and body views apply their setters. The head view
 * draws its image clipped to a circle.
 */
package com.pelvono.weights;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightsTest {
	private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

	private String text(View v, int id, boolean hint) {
		TextView tv = v.findViewById(id);
		// String.valueOf turns the CharSequence, or null, into a String for comparison.
		return String.valueOf(hint ? tv.getHint() : tv.getText());
	}

	@Test
	public void registerViewsShowXmlTitleAndHintAndKeepContent() {
		// Attributes with resource references, built in code the way a layout would supply them.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "@string/login")
				.addAttribute(R.attr.titleHint, "@string/phone_hint").build();
		String title = mActivity.getString(R.string.login), hint = mActivity.getString(R.string.phone_hint);
		RegisterTitleView titleView = new RegisterTitleView(mActivity, attrs);
		RegisterContentView contentView = new RegisterContentView(mActivity, attrs);
		assertEquals(title, text(titleView, R.id.tv_nickName_title, false));
		// Both register views put the title attribute in one child and the hint attribute in
		// another.
		assertEquals(hint, text(titleView, R.id.tv_nickName_content, true));
		assertEquals(title, text(contentView, R.id.tv_title, false));
		assertEquals(hint, text(contentView, R.id.tv_content, true));
		titleView.setContent("Tom");
		contentView.setContent("Ann");
		assertEquals("Tom", titleView.getContent());
		assertEquals("Tom", text(titleView, R.id.tv_nickName_content, false));
		assertEquals("Ann", contentView.getContent());
		assertEquals("Ann", text(contentView, R.id.tv_content, false));
	}

	@Test
	public void detailsViewsShowSetTextsAndRoundHead() {
		MyDetailsTextView txt = new MyDetailsTextView(mActivity);
		txt.setLeftTxt(R.string.phone_hint);
		txt.setRightTxt("13800000000");
		assertEquals(mActivity.getString(R.string.phone_hint), text(txt, R.id.tv_leftTxt, false));
		assertEquals("13800000000", text(txt, R.id.tv_rightTxt, false));
		MyDetailsBodyView body = new MyDetailsBodyView(mActivity);
		body.setRightImg(R.drawable.more_set);
		assertNotNull(((ImageView) body.findViewById(R.id.iv_right)).getDrawable());

		MyDetailsHeadView head = new MyDetailsHeadView(mActivity);
		Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		head.setRightImg(red);
		ImageView iv = head.getImageView();
		// Measured and laid out by hand at 64 by 64 because the view is not attached to a window,
		// so draw has a size.
		iv.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
		iv.layout(0, 0, 64, 64);
		Bitmap out = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		iv.draw(new Canvas(out));
		// 圆形裁剪：角上不画，中间是头像
		assertEquals(0, Color.alpha(out.getPixel(2, 2)));
		// The centre pixel is the source red at full alpha.
		assertEquals(Color.RED, out.getPixel(32, 32));
	}
}
