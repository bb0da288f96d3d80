package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Bridge: Glide's request builder under the shortened names the app calls; hands on to real Glide.
 */
public final class k {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    k(RequestManager manager) {
        this.manager = manager;
    }

    /** load(url). */
    public k r(String url) {
        request = manager.load(url);
        return this;
    }

    /** placeholder(resId). */
    public k T(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    /** into(view). */
    public void s0(ImageView view) {
        request.into(view);
    }
}
