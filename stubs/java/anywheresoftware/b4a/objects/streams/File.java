// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Files in the app's folders; DirAssets reads the packed assets. */
public class File {
	private static final String assetsDir = "AssetsDir";

	public static String getDirAssets() {
		return assetsDir;
	}
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}
	public static String getDirDefaultExternal() {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		dir.mkdirs();
		return dir.toString();
	}
	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}
	public static boolean Exists(String dir, String fileName) throws IOException {
		if (dir.equals(assetsDir))
			return Arrays.asList(BA.applicationContext.getAssets().list("")).contains(fileName);
		return new java.io.File(dir, fileName).exists();
	}
	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.stream = dir.equals(assetsDir) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
		return in;
	}
	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.stream = new FileOutputStream(new java.io.File(dir, fileName), append);
		return out;
	}
	/** Writes each item as one line. */
	public static void WriteList(String dir, String fileName, List list) throws IOException {
		PrintWriter w = new PrintWriter(new java.io.OutputStreamWriter(OpenOutput(dir, fileName, false).stream, "UTF-8"));
		for (int i = 0; i < list.getSize(); i++)
			w.print(list.Get(i) + "\n");
		w.close();
	}
	public static class InputStreamWrapper {
		InputStream stream;

		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			stream = new ByteArrayInputStream(buffer, start, length);
		}
		public InputStream getObject() {
			return stream;
		}
		public void Close() throws IOException {
			stream.close();
		}
	}
	public static class OutputStreamWrapper {
		OutputStream stream;

		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			stream.write(buffer, start, length);
		}
		public void Close() throws IOException {
			stream.close();
		}
	}
	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) throws IOException {
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		}
		/** The remaining lines. */
		public List ReadList() throws IOException {
			List l = new List();
			l.Initialize();
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				l.Add(line);
			return l;
		}
		public void Close() throws IOException {
			reader.close();
		}
	}
}
