/*
 * Abstract framework fragment whose onCreateView inflates the subclass layout and lets the
 * subclass wire views and listeners. It then applies the stored language, builds a Retrofit
 * client, opens the default Realm and finally calls updateUI. Because client and realm are created
 * after initComponent and setOnClickListener, those two hooks must not use them; updateUI and
 * later code can. The Realm is closed in onDestroyView, so each view creation opens one instance
 * and each view teardown closes it.
 */
package se.lorvirio.munhalsan.base;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;

import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import se.lorvirio.munhalsan.network.APIService;
import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

public abstract class MHCBaseFragment extends Fragment implements View.OnClickListener, ILayoutInterface {

    /**
     * getClass() resolves to the concrete subclass, so log lines name the actual fragment.
     */
    protected final String TAG = getClass().getName(); // logging tag

    //view container
    protected View view;

    //context
    protected Context mContext;

    /**
     * Still null while initComponent and setOnClickListener run; it is set by initNetwork later in
     * onCreateView.
     */
    protected APIService client;
    /**
     * Opened per created view in initNetwork and closed in onDestroyView.
     */
    protected Realm realm;

    /**
     * Receives the clicked view's id from onClick(View); subclasses override it to react.
     */
    public void onClick(int viewId) {
        // Needs override if onClick is needed
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must be set first, because changeLanguage reads the language preference through
        // mContext.
        mContext = getActivity();
        // The inflated root is kept in view so initComponent can find child views in it.
        view = inflater.inflate(getLayoutResourceId(), null);
        initComponent();
        setOnClickListener();
        changeLanguage();
        // Creates client and realm; only updateUI and code running after onCreateView can rely on
        // them.
        initNetwork();
        updateUI();
        return view;
    }

    /**
     * Forwards clicks to onClick(int), so subclasses that register this fragment as listener only
     * deal with view ids.
     */
    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    /**
     * Resolves the string through the fragment's resources, which follow the locale applied by
     * changeLanguage.
     */
    public String getStringText(int stringResourceId) {
        return getResources().getString(stringResourceId);
    }

    protected void updateUI() {
        // Needs override if updateUI is needed
    }


    /**
     * @param title - to change the appbar title
     */
    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Applies the language stored in the preferences to the app resources.
     */
    protected void changeLanguage() {
        // Updates both the process default locale and the hosting activity's base resources, so
        // the change reaches the whole activity and not only this fragment.
        Locale locale = new Locale(PreferencesHelper.getLanguage(mContext));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with Realm.getDefaultInstance in initNetwork; after this, realm must not be used
        // until the view is created again.
        realm.close();
        super.onDestroyView();
    }

    private void initNetwork() {

        // Unlike the activity, this client has no RxJava adapter and uses Retrofit's default HTTP
        // client. Service methods used here must therefore return plain Call types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty(ConstantsNetworkApi.BASE_URL_SETTING, ConstantsNetworkApi.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.client = retrofit.create(APIService.class);

        realm = Realm.getDefaultInstance();
    }


    /**
     * @return true if the local database holds no data
     */
    protected boolean isEmptyRealm() {
        // Realm.isEmpty() is true only when no object of any model class is stored.
        return realm.isEmpty();
    }
}
