/*
 * Keeps a process-wide queue of HTTP jobs and a map of finished response bodies keyed by URL, both
 * shared with httputilsservice. Callers queue a job with _download or _poststring, which starts
 * the service. The service drains _tasks, fills _results and calls back by name. The readers look
 * the body up by URL, so they are meant to be called only after _issuccess has returned true for
 * that URL.
 */
package qualabex.royagaran.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class httputils {
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static class _progressstatus{
boolean IsInitialized;
long Downloaded;
long Total;
public void Initialize() {
IsInitialized = true;
Downloaded = 0L;
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this);
		}}
public static class _httptask{
boolean IsInitialized;
String JobName;
String Url;
byte[] PostData;
public void Initialize() {
IsInitialized = true;
JobName = "";
Url = "";
PostData = null;
}
@Override
		public String toString() {
			return BA.TypeToString(this);
		}}
/**
 * Module and sub names that httputilsservice calls when a download makes progress or a job ends;
 * they must be set before a job finishes.
 */
public static String _callbackactivity = "";
public static String _callbackjobdonesub = "";
/**
 * Set true by httputilsservice when any job ends; only _process_globals sets it back to false.
 */
public static boolean _complete = false;
public static List _tasks = null;
public static Map _results = null;
public static String  _process_globals() throws Exception{
_callbackactivity = "";
_callbackjobdonesub = "";
_complete = false;
_tasks = new List();
_tasks.Initialize();
_results = new Map();
_results.Initialize();
return "";
}
public static String  _addtask(BA _ba,String _jobname,String _url,byte[] _postdata) throws Exception{
_httptask _t = new _httptask();
_t.Initialize();
_t.JobName = _jobname;
_t.Url = _url;
_t.PostData = _postdata;
// Dropping any old body first makes _issuccess false for this URL until the new request ends. A
// second job for the same URL replaces the first one's result.
_results.Remove(_url);
_tasks.Add(_t);
// Starting the service is what drains the queue; tasks added while it runs are picked up on the
// next start.
Common.StartService(_ba,httputilsservice.getObject());
return "";
}
public static String  _poststring(BA _ba,String _jobname,String _url,String _text) throws Exception{
// The text is sent as UTF-8 bytes. Non-null post data is what makes the service POST rather than
// GET.
_addtask(_ba,_jobname,_url,_text.getBytes("UTF8"));
return "";
}
public static String  _download(BA _ba,String _jobname,String _url) throws Exception{
_addtask(_ba,_jobname,_url,null);
return "";
}
/**
 * True only when the latest finished job for the URL got HTTP 200; a failed job stores nothing.
 */
public static boolean  _issuccess(BA _ba,String _url) throws Exception{
return _results.ContainsKey(_url);
}
public static String  _getstring(BA _ba,String _url) throws Exception{
return new String((byte[])(_results.Get(_url)),"UTF8");
}
public static File.InputStreamWrapper  _getinputstream(BA _ba,String _url) throws Exception{
byte[] _data = (byte[])(_results.Get(_url));
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_in.InitializeFromBytesArray(_data,0,_data.length);
return _in;
}
/**
 * Overwrites the file (append is false) with the whole stored body.
 */
public static String  _savefile(BA _ba,String _url,String _dir,String _filename) throws Exception{
byte[] _data = (byte[])(_results.Get(_url));
File.OutputStreamWrapper _out = File.OpenOutput(_dir,_filename,false);
_out.WriteBytes(_data,0,_data.length);
_out.Close();
return "";
}
}
