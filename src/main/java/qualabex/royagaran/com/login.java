/*
 * Lets the user enter an email and a password, stores them in info.txt in internal storage, then
 * closes. Creation waits until the layout has been measured. Then _globals creates the view
 * wrappers and _activity_create initializes them and stacks them. The Save button's event name
 * ties a click to _btnsave_click.
 */
package qualabex.royagaran.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class login extends Activity {
	static login mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process; passed as its _firsttime argument,
	 * then cleared.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process BA and its sub table are built on the first creation only and reused by
        // later instances.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "qualabex.royagaran.com", "login");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size yet, so building the views is left to WaitForLayout.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// Retries every 5 ms while the layout is still unmeasured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "qualabex.royagaran.com", "login");
        // A weak reference, so the process BA does not keep a closed screen alive.
        processBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Globals come first: _activity_create calls Initialize on the wrappers that _globals
        // creates, and they are null before that.
        initializeGlobals();
        Common.Log("** Activity (login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static Class<?> getObject() {
		return login.class;
	}
public EditTextWrapper _edtemail = null;
public EditTextWrapper _edtpass = null;
public ButtonWrapper _btnsave = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"bg.png").getObject());
mostCurrent._edtemail.Initialize(mostCurrent.activityBA,"");
mostCurrent._edtpass.Initialize(mostCurrent.activityBA,"");
// The btnSave event name is what links a click to _btnsave_click.
mostCurrent._btnsave.Initialize(mostCurrent.activityBA,"btnSave");
mostCurrent._edtemail.setSingleLine(true);
mostCurrent._edtpass.setSingleLine(true);
// Password mode masks the typed text.
mostCurrent._edtpass.setPasswordMode(true);
// Any language value other than exactly FA gets the English hints and button text.
if ((main._lang).equals("FA")) { 
mostCurrent._edtemail.setHint("\u067e\u0633\u062a \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9\u06cc");
mostCurrent._edtpass.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
mostCurrent._btnsave.setText("\u0630\u062e\u06cc\u0631\u0647");
}else {
mostCurrent._edtemail.setHint("Email");
mostCurrent._edtpass.setHint("Password");
mostCurrent._btnsave.setText("Save");
}
// The email box sits at 10%x, 20%y and is 80%x wide; on a 720x1280 px screen that is x 72, y 256,
// width 576. The other two boxes copy its left and width and stack 60 dip below each other, so
// they must be added after it.
mostCurrent._activity.AddView(mostCurrent._edtemail.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
mostCurrent._activity.AddView(mostCurrent._edtpass.getObject(),mostCurrent._edtemail.getLeft(),mostCurrent._edtemail.getTop()+mostCurrent._edtemail.getHeight(),mostCurrent._edtemail.getWidth(),Common.DipToCurrent(60));
mostCurrent._activity.AddView(mostCurrent._btnsave.getObject(),mostCurrent._edtemail.getLeft(),mostCurrent._edtpass.getTop()+mostCurrent._edtpass.getHeight(),mostCurrent._edtemail.getWidth(),Common.DipToCurrent(60));
return "";
}
public static String  _btnsave_click() throws Exception{
List _l = new List();
_l.Initialize();
// Line order is the file's format: email first, then password, one per line.
_l.Add(mostCurrent._edtemail.getText());
_l.Add(mostCurrent._edtpass.getText());
// WriteList replaces info.txt on each save.
File.WriteList(File.getDirInternal(),"info.txt",_l);
// Finishing closes this screen and returns to the one that opened it.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._edtemail = new EditTextWrapper();
mostCurrent._edtpass = new EditTextWrapper();
mostCurrent._btnsave = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
