package f.r.a.a;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class b<T> {
    public a b_3;
    @Deprecated
    public HashSet<Integer> c = new HashSet<>();
    public List<T> a_4;

    /**
     * The list is kept, not copied, so a(position) sees any later changes to it.
     */
    public b(List<T> items) {
        this.a_4 = items;
    }

    public T a(int position) {
        return a_4.get(position);
    }

    public abstract View b(FlowLayout parent, int position, T item);

    public abstract void c(int position, View view);

    @Deprecated
    public void d(int... positions) {
        HashSet<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        c.clear();
        c.addAll(set);
        a layout = this.b_3;
        if (layout != null) {
            TagFlowLayout flowLayout = (TagFlowLayout) layout;
            flowLayout.s.clear();
            flowLayout.a();
        }
    }

    public abstract void e(int position, View view);

    public interface a {}
}
