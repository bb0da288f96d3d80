/*
 * Base for activities: a subclass supplies only a layout id and an init step, and gets two context
 * fields and short toast helpers.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds its views, then hands over to init().
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Both names stand for this activity. */
    protected Context mContext;
    protected Context context;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // ButterKnife binds against the content view, so setContentView must come first, and init
        // runs last so it can use the bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate, so this expects onCreate to have completed.
        unbinder.unbind();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same short toast as showToast.
     */
    protected void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
