// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	/** A modal dialog around one view: Show returns the DialogResponse of the button pressed. */
	public static class CustomDialog2 {
		private View view;
		private int width, height;
		private Integer response;

		public void AddView(View view, int width, int height) {
			this.view = view;
			this.width = width;
			this.height = height;
		}
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
			FrameLayout frame = new FrameLayout(ba.context);
			frame.addView(view, new FrameLayout.LayoutParams(width, height));
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					response = which;
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(frame).setCancelable(false);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			if (positive.length() > 0)
				b.setPositiveButton(positive, listener);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, listener);
			if (negative.length() > 0)
				b.setNegativeButton(negative, listener);
			response = null;
			b.show();
			// Runs the main thread's messages here until a button is pressed.
			MessageQueue queue = ba.context.getMainLooper().getQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (response == null) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					return DialogResponse.CANCEL;
				m.getTarget().dispatchMessage(m);
			}
			return response;
		}
	}
}
