/*
 * Robolectric tests that build an AlertDialogLayout on a live activity and check what it shows and
 * does. They check the three stacked children, the texts of the title, message and close button,
 * and the notice that replaces an empty message. They also check the long-press copy to the
 * clipboard with its toast, and the dp and pixel conversions under a fixed screen density.
 */
package com.qk.plugin.qkfx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogLayoutTest {
	private Activity activity;

	@Before
	public void setUp() {
		// setup() drives the activity through create, start and resume, so it is a working context
		// for the views, the clipboard service and toasts.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void stacksTitleMessageWithHintAndCloseButton() {
		AlertDialogLayout layout = new AlertDialogLayout(activity, "code 42");
		assertEquals(3, layout.getChildCount());
		assertEquals("温馨提示", layout.titleTextView.getText().toString());
		// The copy hint is appended directly after the message, with no separator.
		assertEquals("code 42(长按文字可以自动复制)", layout.contentTextView.getText().toString());
		TextView close = layout.findViewById(AlertDialogLayout.close_btn);
		assertEquals("退出游戏", close.getText().toString());
	}

	@Test
	public void emptyMessageShowsTheDefaultNotice() {
		AlertDialogLayout layout = new AlertDialogLayout(activity, "");
		// Only the empty string is tested here; the null passed in sizesConvertByDensity is used
		// only for size checks.
		assertEquals("由于游戏运营调整,新角色暂时无法进行游戏,给您带来不便敬请见谅。", layout.contentTextView.getText().toString());
	}

	@Test
	public void longPressCopiesTheMessageWithoutHint() {
		AlertDialogLayout layout = new AlertDialogLayout(activity, "code 42");
		layout.contentTextView.performLongClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard gets the bare message, without the hint that the view shows.
		assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("文本已复制", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void sizesConvertByDensity() {
		AlertDialogLayout layout = new AlertDialogLayout(activity, null);
		assertEquals(15, layout.dip2px(5));
		assertEquals(12, layout.px2dp(36));
		LinearLayout.LayoutParams params = layout.createLayoutParams(-1, 10, 2, 0, 0, 0);
		assertEquals(-1, params.width);
		assertEquals(30, params.height);
		assertEquals(6, params.leftMargin);
		assertEquals(720, layout.getMyLayoutParams().width);
	}
}
