/*
 * Drives the login, settings and about screens from main's menu against the local web-service
 * replacement. It checks what each screen writes or shows and what that does to main.
 */
package qualabex.royagaran.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Host host = new Host();
	private main m;

	@Before
	public void open() throws Exception {
		host.serve(new File("stubs/data"));
		// The neutral button answers any dialog that main shows at start, so no dialog blocks the
		// screens.
		host.answer = DialogInterface.BUTTON_NEUTRAL;
		m = host.open();
	}
	@After
	public void close() {
		host.close();
	}
	@Test
	public void loginSavesWhatTranslatePosts() throws Exception {
		host.menu(m, 1, login.class);
		login l = (login) host.top();
		l._edtemail.setText("ali@example.com");
		l._edtpass.setText("pass123");
		l._btnsave.getObject().performClick();
		// Waits until login has finished and been popped, leaving main on top.
		host.runUntil(() -> host.top() == m);
		assertEquals(Arrays.asList("ali@example.com", "pass123"), Files.readAllLines(new File(m.getFilesDir(), "info.txt").toPath()));
		// A translate that shows the entry for house shows the saved credentials were accepted.
		host.translate(m, "house", 0);
		assertEquals("\nnoun\nخانه\nhouses", m._lblmeaning.getText());
	}
	@Test
	public void settingsSwitchesLanguageBothWays() throws Exception {
		String[] choices = {"EN", "FA"}, buttons = {"Go", "ترجمه"}, firstPairs = {"EN to FA", "انگلیسی به فارسی"};
		for (int i = 0; i < 2; i++) {
			host.menu(m, 2, settings.class);
			settings s = (settings) host.top();
			// Round 0 picks index 1 (EN) and round 1 picks index 0 (FA), so the language switches
			// both ways.
			s._splang.setSelectedIndex(1 - i);
			s._btnsave.getObject().performClick();
			// A final copy of i for the lambda.
			int n = i;
			// Waits until main shows the new button text after settings closes.
			host.runUntil(() -> m._btntranslate.getText().equals(buttons[n]));
			assertEquals(Arrays.asList(choices[i]), Files.readAllLines(new File(m.getFilesDir(), "lang.txt").toPath()));
			assertEquals(firstPairs[i], m._splang.getObject().getSelectedItem());
		}
	}
	@Test
	public void aboutShowsNameAndVersion() throws Exception {
		host.menu(m, 0, about.class);
		assertTrue(Host.texts(((about) host.top()).getWindow().getDecorView()).contains("DictApp\nنسخه 1.0\n"));
	}
}
