package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main screens. There is no ad service here (ads are not rebuilt): showFeedAd leaves
 * its container empty, and showInterstitialAd goes straight on to onLazyInit, the step that runs
 * after the interstitial.
 */
public abstract class AdFragment extends Fragment {

    protected Context mContext;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onLazyInit();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is null before attach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initViews, so the bound fields are already set when it runs.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bindings are released here rather than in
        // onDestroy.
        unbinder.unbind();
    }

    protected void showFeedAd(FrameLayout container) {
    }

    protected void showInterstitialAd() {
        // Runs onLazyInit at once, on the caller's thread.
        onLazyInit();
    }
}
