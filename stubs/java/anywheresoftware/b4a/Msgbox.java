// Stand-in for the B4A runtime library (not served by any registry): only the members this app calls.
package anywheresoftware.b4a;

import android.app.ProgressDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static ProgressDialog progressDialog;

	public static void dismiss(boolean includeProgressDialog) {
		if (includeProgressDialog && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
