// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar create(BA ba) {
		return new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
	}
	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}
	public void setProgress(int value) {
		getObject().setProgress(value);
	}
	public int getProgress() {
		return getObject().getProgress();
	}
}
