// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static void Log(String message) {
		Log.i("B4A", message);
	}
	public static int DipToCurrent(int dip) {
		return Math.round(dip * BALayout.scale);
	}
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static long Round(double d) {
		return Math.round(d);
	}
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}
	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogHide();
		Msgbox.progressDialog = ProgressDialog.show(ba.context, "", text, true, false);
	}
	public static void ProgressDialogHide() {
		Msgbox.dismiss(true);
	}
	/** Lets the pending layout run now, so that sizes read next are the laid-out ones. */
	public static void DoEvents() {
		// Unlike B4A's DoEvents, which also handles waiting messages in the queue, this runs no
		// queued messages, only the layout pass.
		BALayout.layoutAll();
	}
	public static void StartActivity(BA ba, Object activity) throws Exception {
		ba.context.startActivity(intent(ba, activity));
	}
	public static void StartService(BA ba, Object service) throws Exception {
		ba.context.startService(intent(ba, service));
	}
	private static Intent intent(BA ba, Object component) {
		return component instanceof Intent ? (Intent) component : new Intent(ba.context, (Class<?>) component);
	}
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target = ba.componentBA(component);
		return target == null ? "" : target.raiseEvent(null, sub, argument);
	}
	public static Object Sender(BA ba) {
		return ba.getSender();
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
}
