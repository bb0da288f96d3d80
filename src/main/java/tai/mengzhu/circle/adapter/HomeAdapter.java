package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.k;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.ArticleModel;

public class HomeAdapter extends e.a.a.c.a.a<ArticleModel, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void H(BaseViewHolder holder, ArticleModel item) {
        ((k) b.t(O())
                .r(item.img)
                .T(R.mipmap.ic_launcher))
                .s0((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.title);
    }
}
