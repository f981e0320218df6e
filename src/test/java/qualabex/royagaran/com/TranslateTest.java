/*
 * Checks main's translate flow against the data in stubs/data. It covers found words, prefixes,
 * suggestions, refused credentials, an empty word, a missing login file and a stopped server. Each
 * test starts with two credential lines in info.txt and uses Host.translate to press the button
 * and wait for the reply.
 */
package qualabex.royagaran.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
	private final Host host = new Host();
	private final File info = new File(RuntimeEnvironment.getApplication().getFilesDir(), "info.txt");
	private main m;

	@Before
	public void open() throws Exception {
		host.serve(new File("stubs/data"));
		host.answer = DialogInterface.BUTTON_NEUTRAL;
		// Written before open so main finds credentials from the start; tests that need other
		// contents rewrite or delete it.
		Files.write(info.toPath(), Arrays.asList("user@example.com", "secret"));
		m = host.open();
	}
	@After
	public void close() {
		host.close();
	}
	@Test
	public void knownWordShowsEntriesAlignedByOutputLanguage() {
		String shown = host.translate(m, "book", 0);
		assertTrue(shown, shown.contains("noun\nکتاب\nbooks\n") && shown.contains("verb\nرزرو کردن\n"));
		// With pair 0 (ENFA) the meaning label is aligned right; with pair 1 (FAEN) it is aligned
		// left.
		assertEquals(Gravity.TOP | Gravity.RIGHT, m._lblmeaning.getObject().getGravity());
		assertTrue(host.translate(m, "کتاب", 1).contains("book"));
		assertEquals(Gravity.TOP | Gravity.LEFT, m._lblmeaning.getObject().getGravity());
	}
	@Test
	public void wordThatBeginsEntriesShowsSimilarOnes() {
		host.translate(m, "boo", 0);
		String shown = m._lblmeaning.getText();
		assertTrue(shown, shown.startsWith("لغت مورد نظر یافت نشد. موارد مشابه نمایش داده می شود.") && shown.contains("کتاب‌فروشی"));
	}
	@Test
	public void misspeltWordOffersSuggestionsThatFillTheWordBox() {
		String shown = host.translate(m, "hose", 0);
		assertTrue(shown, shown.contains("آیا منظور شما یکی از لغات زیر است؟\nhouse\n"));
		// The suggestions are added last, so the panel's final child is the house suggestion.
		TextView suggestion = (TextView) m._pnlinside.getObject().getChildAt(m._pnlinside.getNumberOfViews() - 1);
		suggestion.performClick();
		assertEquals("house", m._edtword.getText());
	}
	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Files.write(info.toPath(), Arrays.asList("user@example.com", "wrong"));
		host.translate(m, "book", 0);
		// A refused login leaves the meaning empty and shows only a toast.
		assertEquals("", m._lblmeaning.getText());
		assertEquals("اطلاعات كاربری صحیح نیست", ShadowToast.getTextOfLatestToast());
	}
	@Test
	public void emptyWordSendsNothingAndNoLoginOpensLoginScreen() {
		int requests = host.started.size();
		host.translate(m, "", 0);
		// An extra step gives any late start request a chance to be counted.
		host.step();
		assertEquals(requests, host.started.size());
		// Without info.txt, translating opens the login screen instead of sending a request.
		info.delete();
		host.translate(m, "book", 0);
		assertTrue(host.top() instanceof login);
	}
	@Test
	public void stoppedServiceGivesConnectionError() {
		// Closing the server makes the request fail with an I/O error.
		host.stopService();
		host.translate(m, "book", 0);
		assertEquals("خطا در اتصال به سرور و دریافت اطلاعات", ShadowToast.getTextOfLatestToast());
	}
}
