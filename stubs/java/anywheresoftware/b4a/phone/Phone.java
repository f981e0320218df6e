// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	public static void HideKeyboard(ActivityWrapper activity) {
		InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}
	/**
	 * This stub leaves PhoneWakeState empty, unlike B4A, which provides KeepAlive and
	 * ReleaseKeepAlive.
	 */
	public static class PhoneWakeState {
	}
}
