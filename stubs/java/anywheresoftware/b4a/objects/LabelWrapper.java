// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView create(BA ba) {
		return new TextView(ba.context);
	}
}
