/*
 * Stands in for the Android system in Robolectric tests. open starts main and a background thread
 * that posts answerDialog to the main looper every 50 ms. step advances the looper and turns the
 * app's service and activity start requests into real instances, keeping a stack of screens whose
 * top is the visible one. runUntil repeats step until a condition holds, and menu and translate
 * drive the app through it. serve and close bracket the life of the local web-service replacement.
 */
package qualabex.royagaran.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import webservice.DictService;

/** Does the Android host's part under Robolectric: runs the main looper, builds the activities and services that the app starts, answers its modal dialogs. */
public class Host {
	/**
	 * Stack of open screens; the last entry is the visible one and the first is main.
	 */
	public final ArrayList<ActivityController<?>> screens = new ArrayList<>();
	/**
	 * Every start request seen, services and activities alike, in order. Tests count it to tell
	 * whether a request was made.
	 */
	public final ArrayList<Intent> started = new ArrayList<>();
	/** The texts of each modal dialog answered, and the button that answers the next ones (0: none). */
	public final ArrayList<String> answered = new ArrayList<>();
	/**
	 * Set by tests and read by the answering loop, hence volatile. The DialogInterface button
	 * constants are negative, so 0 never names a button.
	 */
	public volatile int answer;
	private volatile boolean stopped;
	private ServerSocket server;

	/** Starts the web-service replacement and points the app's HTTPS proxy setting at it. */
	public void serve(File data) throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getLocalPort.
		server = DictService.start(0, data);
		// HTTPS connections that use the default proxy selection then go through the local server.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
	}
	public void stopService() {
		try {
			// Does nothing if serve was never called.
			if (server != null)
				server.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	/** Opens main as Android would, then runs until its first layout is done. */
	public main open() {
		screens.add(Robolectric.buildActivity(main.class).setup());
		Handler h = new Handler(Looper.getMainLooper());
		// The loop runs on its own thread but posts answerDialog, so dialogs are touched only on
		// the main looper. It ends when close sets stopped.
		new Thread(() -> {
			while (!stopped) {
				h.post(this::answerDialog);
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		}).start();
		// main.afterFirstLayout alone is not enough: the button's view exists only once
		// activity_create has built it.
		runUntil(() -> main.afterFirstLayout && main.mostCurrent._btntranslate.getObject() != null);
		return main.mostCurrent;
	}
	public void close() {
		stopped = true;
		stopService();
	}
	private void answerDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the most recent dialog is looked at, and only when it is a showing AlertDialog
		// whose chosen button is visible.
		if (answer != 0 && d instanceof AlertDialog && d.isShowing()) {
			Button b = ((AlertDialog) d).getButton(answer);
			if (b != null && b.isShown()) {
				// The texts are taken before the click, while the dialog still shows them.
				answered.add(texts(d.getWindow().getDecorView()));
				b.performClick();
				d.dismiss();
			}
		}
	}
	public Object top() {
		return screens.get(screens.size() - 1).get();
	}
	public void runUntil(BooleanSupplier done) {
		// A 20-second wall-clock limit. step runs at least once, even if done is already true.
		long end = System.currentTimeMillis() + 20000;
		do {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			step();
		} while (!done.getAsBoolean());
	}
	/** Runs the main looper for a while and answers the app's start requests. */
	public void step() {
		// Idles the main looper for 10 ms of its clock, which runs any posted work that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
			started.add(i);
			// Robolectric records service starts but does not run them. Each request here gets a
			// new service instance that is created and started, which raises service_start.
			Robolectric.buildService(httputilsservice.class, i).create().startCommand(0, 1);
		}
		for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
			started.add(i);
			// Only explicit intents open a screen, and the current top is paused first.
			if (i.getComponent() != null) {
				screens.get(screens.size() - 1).pause();
				try {
					screens.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Activity.class), i).setup());
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
			}
		}
		ActivityController<?> top = screens.get(screens.size() - 1);
		// A finishing top is popped only when it is not main, and the screen below resumes. idle
		// then runs the work that resume posted.
		if (screens.size() > 1 && top.get().isFinishing()) {
			top.pause().stop().destroy();
			screens.remove(top);
			screens.get(screens.size() - 1).resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A short real pause lets request threads and the answering thread make progress between
		// steps.
		try { Thread.sleep(2); } catch (InterruptedException e) { throw new AssertionError(e); }
	}
	/** Picks a menu item (0 About, 1 Login, 2 Settings) and runs until its screen is laid out. */
	public void menu(main m, int item, Class<?> screen) throws Exception {
		RoboMenu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.getItem(item)).click();
		// Non-empty text shows that activity_create has run, not just that the class was built.
		runUntil(() -> screen.isInstance(top()) && Host.texts(((android.app.Activity) top()).getWindow().getDecorView()).length() > 0);
	}
	/** Types the word, picks the pair, presses Translate and runs until the controls are enabled again; returns the texts below the word box. */
	public String translate(main m, String word, int pair) {
		m._edtword.setText(word);
		m._splang.setSelectedIndex(pair);
		m._btntranslate.getObject().performClick();
		// Relies on the button being disabled during the request; if it never is, this returns
		// after one step.
		runUntil(() -> m._btntranslate.getObject().isEnabled());
		return texts(m._pnlinside.getObject());
	}
	/** The texts that a view and the views inside it show, one a line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// A hidden view contributes nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof android.widget.Spinner && ((android.widget.Spinner) v).getSelectedItem() != null)
			sb.append(((android.widget.Spinner) v).getSelectedItem()).append('\n');
		// Children of AdapterViews are skipped, so a spinner lists only its selected item. For
		// example, a visible layout holding a label A and a hidden label B gives A followed by a
		// newline.
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
