/*
 * Robolectric tests of the update check, driven through Host. serve gives Host a folder the app
 * downloads from, and answer is the button pressed on each dialog. answered and started collect
 * the dialog texts and the launched intents. The three tests accept the offer and follow it to the
 * install intent, decline it and expect no download, and serve the same version and expect no
 * dialog.
 */
package qualabex.royagaran.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private final Host host = new Host();
	/**
	 * The path where the downloaded file is expected. Its name, including the space, is matched
	 * exactly.
	 */
	private final File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DictApp_2.0 .apk");

	@Before
	public void firstStart() {
		// isFirst is static on main, so each test sets it again rather than inherit the value an
		// earlier test left.
		main.isFirst = true;
	}
	@After
	public void close() {
		host.close();
	}
	@Test
	public void yesDownloadsTheNewVersionAndOffersToInstallIt() throws Exception {
		// With EN in lang.txt the prompt is in English. The no test writes no lang.txt and sees
		// the Persian text instead.
		Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "lang.txt").toPath(), "EN\n");
		host.serve(new File("stubs/data"));
		host.answer = DialogInterface.BUTTON_POSITIVE;
		main m = host.open();
		host.runUntil(() -> host.started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
		assertTrue(host.answered.get(0).startsWith("New Update is Available\nA new version of the dictionary is available. Please update.\n"));
		// getShownDialogs also holds dismissed dialogs, so the progress dialog is still found
		// after the download ends.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && "Downloading new version\nPlease Wait...".equals(shadowOf((ProgressDialog) d).getMessage().toString())));
		assertEquals(100, m._pbdownload.getProgress());
		assertEquals(View.GONE, m._pbdownload.getObject().getVisibility());
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/DictApp.apk").toPath()), Files.readAllBytes(apk.toPath()));
		assertTrue(host.answered.toString(), host.answered.get(1).startsWith("Install New Version\n"));
		Intent install = host.started.get(host.started.size() - 1);
		assertEquals("file://" + apk, install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
	@Test
	public void noDownloadsNothing() throws Exception {
		host.serve(new File("stubs/data"));
		// The stub's DialogResponse.CANCEL is BUTTON_NEUTRAL, so this declines the offer.
		host.answer = DialogInterface.BUTTON_NEUTRAL;
		host.open();
		host.runUntil(() -> host.answered.size() == 1);
		// Extra loop turns give a download started by mistake time to reach started or the disk.
		for (int i = 0; i < 20; i++)
			host.step();
		assertTrue(host.answered.get(0).contains("نسخه جدید دیکشنری آماده است."));
		assertEquals(1, host.started.size());
		assertFalse(apk.exists());
	}
	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		for (File f : new File("stubs/data").listFiles())
			Files.copy(f.toPath(), new File(data.getRoot(), f.getName()).toPath());
		Files.writeString(new File(data.getRoot(), "update.txt").toPath(), "version=1.0\nfile=DictApp.apk\n");
		host.serve(data.getRoot());
		host.open();
		// Waits until the check's response is stored under the update URL.
		host.runUntil(() -> httputils._results.ContainsKey(main._updatecheckurl));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}
}
