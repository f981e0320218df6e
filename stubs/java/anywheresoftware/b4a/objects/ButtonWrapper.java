// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button create(BA ba) {
		return new Button(ba.context);
	}
}
