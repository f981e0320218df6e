// Stand-in for the B4A runtime, which no registry serves: what this app calls.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private ArrayList<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}
	public void Add(Object item) {
		list.add(item);
	}
	public Object Get(int index) {
		return list.get(index);
	}
	public void RemoveAt(int index) {
		list.remove(index);
	}
	public int IndexOf(Object item) {
		return list.indexOf(item);
	}
	public int getSize() {
		return list.size();
	}
}
