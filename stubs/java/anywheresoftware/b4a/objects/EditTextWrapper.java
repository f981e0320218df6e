// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/**
 * Raises no TextChanged or EnterPressed events, unlike B4A's EditText.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText create(BA ba) {
		return new EditText(ba.context);
	}
	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
	public void setHint(String hint) {
		getObject().setHint(hint);
	}
	public void setPasswordMode(boolean password) {
		getObject().setInputType(InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
	}
}
