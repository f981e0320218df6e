/*
 * Checks main's screen on a first start without a server. With no lang.txt it checks the default
 * labels, the ten language pairs, the three menu items and the pair code _gettranslationlang
 * returns for each spinner index. With lang.txt present it checks the English labels.
 */
package qualabex.royagaran.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Host host = new Host();

	/**
	 * Stops the answering thread after each test; no server was started here, so stopService does
	 * nothing.
	 */
	@After
	public void close() {
		host.close();
	}
	@Test
	public void firstStartShowsPersianScreenMenuAndPairCodes() throws Exception {
		main m = host.open();
		assertTrue(main.isFirst == false && m._edtword.getObject().isShown());
		Spinner pairs = m._splang.getObject();
		assertEquals(10, pairs.getCount());
		assertEquals("انگلیسی به فارسی", pairs.getItemAtPosition(0));
		assertEquals("فارسی به اسپانیایی", pairs.getItemAtPosition(9));
		assertEquals("ترجمه", m._btntranslate.getText());
		RoboMenu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals("درباره/About", menu.getItem(0).getTitle());
		assertEquals("ورود/Login", menu.getItem(1).getTitle());
		assertEquals("تنظیمات/Settings", menu.getItem(2).getTitle());
		// Spinner index i maps to codes[i], and the pairs alternate direction: 0 is ENFA, 1 is
		// FAEN.
		String[] codes = {"ENFA", "FAEN", "FRFA", "FAFR", "GRFA", "FAGR", "ITFA", "FAIT", "ESFA", "FAES"};
		for (int i = 0; i < codes.length; i++) {
			m._splang.setSelectedIndex(i);
			assertEquals(codes[i], main._gettranslationlang());
		}
	}
	@Test
	public void englishLabelsWhenLangFileSaysEn() throws Exception {
		// Written before open so it is in place when main starts. A lower-case en with a trailing
		// newline is enough to select English.
		Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "lang.txt").toPath(), "en\n");
		main m = host.open();
		assertEquals("EN to FA", m._splang.getObject().getItemAtPosition(0));
		assertEquals("FA to SP", m._splang.getObject().getItemAtPosition(9));
		assertEquals("Go", m._btntranslate.getText());
	}
}
