package e.a.a.c.a;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge: BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the shortened name and member
 * names the app calls; each member hands on to the real adapter.
 */
public abstract class a<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public interface OnItemClick {
        void a(a adapter, View view, int position);
    }

    public interface OnItemLongClick {
        boolean a(a adapter, View view, int position);
    }

    public a(int layoutResId) {
        super(layoutResId);
    }

    /** convert: binds one item to its row. */
    protected abstract void H(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        H(holder, item);
    }

    /** setList: shows a copy of this list. */
    public void m0(List<T> list) {
        setList(list == null ? null : new ArrayList<>(list));
    }

    public void r0(OnItemClick listener) {
        setOnItemClickListener((adapter, view, position) -> listener.a(this, view, position));
    }

    public void t0(OnItemLongClick listener) {
        setOnItemLongClickListener((adapter, view, position) -> listener.a(this, view, position));
    }

    public void o0(OnItemClick listener) {
        setOnItemChildClickListener((adapter, view, position) -> listener.a(this, view, position));
    }

    public T X(int position) {
        return getItemOrNull(position);
    }

    public int Y(T item) {
        return getItemPosition(item);
    }

    public List<T> P() {
        return getData();
    }

    public Context O() {
        return getContext();
    }

    public void B(int... viewIds) {
        addChildClickViewIds(viewIds);
    }
}
