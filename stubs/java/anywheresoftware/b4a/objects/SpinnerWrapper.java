// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

/**
 * Selecting an item raises no ItemClick event here, unlike B4A's Spinner.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;

	@Override
	protected Spinner create(BA ba) {
		Spinner s = new Spinner(ba.context, Spinner.MODE_DIALOG);
		items = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(items);
		return s;
	}
	public void Add(String item) {
		items.add(item);
	}
	public void Clear() {
		items.clear();
	}
	public void setPrompt(String prompt) {
		getObject().setPrompt(prompt);
	}
	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}
	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}
}
