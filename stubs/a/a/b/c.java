// Stand-in for an expandable RecyclerView library's group data (outside code that can't be had).
package a.a.b;

import java.util.ArrayList;
import java.util.List;

/** A group item and its children. */
public class c<T> {

    private final T mGroup;
    private List<T> mChildren;

    public c(T group, List<T> children) {
        mGroup = group;
        mChildren = children != null ? children : new ArrayList<>();
    }

    public T b() {
        return mGroup;
    }

    public T a(int childIndex) {
        return mChildren.get(childIndex);
    }

    public void a(List<T> children) {
        mChildren = children != null ? children : new ArrayList<>();
    }

    public List<T> c() {
        return mChildren;
    }
}
