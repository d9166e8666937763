package se.lorvirio.munhalsan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Unlike MHCBaseActivity, this base sets up no network client, Realm or language.
 */
public abstract class MHCBaseFragmentActivity extends FragmentActivity implements View.OnClickListener, ILayoutInterface {

    protected final String TAG = getClass().getName(); // logging tag

    protected Context mContext;

    protected void updateUI() {
        // Needs override if updateUI is needed
    }

    public void onClick(int viewId) {
        // Needs override if onClick is needed
    }

    protected void handleBundleData(Bundle bundle) {
        // Needs override if handleBundle is needed
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        mContext = this;

        // Runs after setContentView so initComponent can look up views.
        initComponent();
        setOnClickListener();
        checkBundleForActivity();
        updateUI();
    }

    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    /**
     * To decide if any extra data has been passed from the calling activity
     */
    private void checkBundleForActivity() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleBundleData(extras);
        }
    }
}
