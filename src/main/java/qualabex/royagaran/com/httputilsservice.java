/*
 * Runs the queued httputils jobs in the background and reports back. Each start drains the shared
 * _tasks list and gives every task its own thread. A TaskRunner performs the request and posts
 * progress and completion through BA.handler. There _progress and _taskdone run as subs of this
 * service and forward to the callback named in httputils.
 */
package qualabex.royagaran.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputilsservice extends Service {
	static httputilsservice mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return httputilsservice.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
		// The service's BA and the shared process globals are created only once per process, even
		// when the service is created again.
		if (processBA == null) {
			processBA = new BA(this, null, null, "qualabex.royagaran.com", "httputilsservice");
			processBA.loadHtSubs(this.getClass());
			main.initializeProcessGlobals();
		}
		Common.Log("** Service (httputilsservice) Create **");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Common.Log("** Service (httputilsservice) Start **");
		processBA.raiseEvent(null, "service_start");
		// Not sticky: if Android stops the service it is not restarted on its own. The next
		// httputils._addtask starts it again.
		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	// Runs a sub of this service on the main thread.
	private static class SubCall implements Runnable {
		private final String sub;
		private final Object[] args;
		SubCall(String sub, Object... args) {
			this.sub = sub;
			this.args = args;
		}
		@Override
		public void run() {
			// The sub is raised by name, and args must match its parameters: progress takes one
			// _progressstatus, taskdone a task and a byte array.
			processBA.raiseEvent(null, sub, args);
		}
	}
	// Does one request on a background thread; a download reports its progress.
	private static class TaskRunner implements Runnable {
		private final httputils._httptask task;
		TaskRunner(httputils._httptask task) {
			this.task = task;
		}
		@Override
		public void run() {
			// Stays null on any non-200 reply or I/O error, and _taskdone reads null as failure.
			byte[] result = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(task.Url).openConnection();
				// A task with post data is sent as a form POST; without it the connection does a
				// plain GET.
				if (task.PostData != null) {
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					c.getOutputStream().write(task.PostData);
				}
				if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream in = c.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
						out.write(buffer, 0, n);
						// Progress is reported only for downloads whose length is known. For
						// example, a 20000-byte body read in full 8192-byte chunks gives three
						// reports: 8192, 16384 and 20000 of 20000.
						if (task.PostData == null && c.getContentLengthLong() > 0) {
							httputils._progressstatus s = new httputils._progressstatus();
							s.Initialize();
							s.Downloaded = out.size();
							s.Total = c.getContentLengthLong();
							BA.handler.post(new SubCall("progress", s));
						}
					}
					in.close();
					result = out.toByteArray();
				}
			} catch (IOException e) {
				Common.Log(e.toString());
			}
			// Posted after HTTP errors and I/O failures too, so the callback hears that the job
			// ended.
			BA.handler.post(new SubCall("taskdone", task, result));
		}
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
// All queued tasks start at once and may finish in any order.
while (httputils._tasks.getSize()>0) {
httputils._httptask _t = (httputils._httptask)(httputils._tasks.Get(0));
httputils._tasks.RemoveAt(0);
new Thread(new TaskRunner(_t)).start();
}
return "";
}
public static String  _progress(httputils._progressstatus _s) throws Exception{
Common.CallSubNew2(processBA,httputils._callbackactivity,"ProgressHttp",_s);
return "";
}
public static String  _taskdone(httputils._httptask _t,byte[] _result) throws Exception{
// A null result leaves no entry, so _issuccess reports failure for the URL.
if (_result != null) {
httputils._results.Put(_t.Url,_result);
}
httputils._complete = true;
Common.CallSubNew2(processBA,httputils._callbackactivity,httputils._callbackjobdonesub,_t.JobName);
return "";
}
}
