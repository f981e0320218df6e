/*
 * Runs one app start end to end as a single test. It serves the data in stubs/data, opens main and
 * waits until the first dialog has been answered with the neutral button. It then prints that
 * dialog's texts and the main screen's texts, and draws the screen into target/main.png.
 */
package qualabex.royagaran.com;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start (README): the web-service replacement, then main as a first start; prints the screen's texts and writes target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Native graphics mode makes draw produce real pixels for the PNG.
	 */
	@Test
	public void start() throws Exception {
		Host host = new Host();
		host.serve(new File("stubs/data"));
		host.answer = DialogInterface.BUTTON_NEUTRAL;
		main m = host.open();
		host.runUntil(() -> !host.answered.isEmpty());
		System.out.println("== Update dialog, answered No:\n" + host.answered.get(0));
		View screen = m.getWindow().getDecorView();
		System.out.println("== Main screen:\n" + Host.texts(screen));
		// The bitmap takes the decor view's laid-out size. The target directory must already
		// exist, since FileOutputStream does not create it.
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		host.close();
	}
}
