// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Keys keep the order in which they were first put. */
public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}
	public void Put(Object key, Object value) {
		map.put(key, value);
	}
	public Object Get(Object key) {
		return map.get(key);
	}
	public boolean ContainsKey(Object key) {
		return map.containsKey(key);
	}
	public void Remove(Object key) {
		map.remove(key);
	}
	public void Clear() {
		map.clear();
	}
	public int getSize() {
		return map.size();
	}
	public Object GetKeyAt(int index) {
		return new ArrayList<Object>(map.keySet()).get(index);
	}
}
