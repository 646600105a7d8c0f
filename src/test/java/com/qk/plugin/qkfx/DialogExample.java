/*
 * Runnable demo of how a host is expected to use AlertDialogLayout. It sets the layout as a
 * Dialog's content, finds the close button by the close_btn id, and wires that button to dismiss
 * the dialog. It then prints the texts and the showing state before and after a simulated click.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start of the dialog body: does a holder's part, showing it in a Dialog and wiring close_btn.
 * Run with: mvn test -Dtest=DialogExample
 */
@RunWith(RobolectricTestRunner.class)
public class DialogExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Dialog dialog = new Dialog(activity);
		AlertDialogLayout layout = new AlertDialogLayout(activity, "账号已封停, 工单号 20261216");
		dialog.setContentView(layout);
		// The dialog's findViewById can only find close_btn after setContentView has attached the
		// layout.
		TextView close = dialog.findViewById(AlertDialogLayout.close_btn);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		System.out.println("title: " + layout.titleTextView.getText());
		System.out.println("message: " + layout.contentTextView.getText());
		System.out.println("button: " + close.getText());
		System.out.println("showing: " + dialog.isShowing());
		// performClick runs the listener at once, so the next line prints the state after dismiss.
		close.performClick();
		System.out.println("after a click on close_btn, showing: " + dialog.isShowing());
	}
}
