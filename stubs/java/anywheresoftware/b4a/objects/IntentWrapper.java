// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
	private Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action, uri.length() == 0 ? null : Uri.parse(uri));
	}
	public void SetType(String type) {
		intent.setDataAndType(intent.getData(), type);
	}
	public Intent getObject() {
		return intent;
	}
}
