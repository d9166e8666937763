/*
 * Generic list adapter base that keeps its items in its own ArrayList, mAllData, instead of
 * handing them to ArrayAdapter, and overrides getCount and getItem to read that list. It also
 * holds the context, a LayoutInflater taken from that context and an optional Handler. It offers
 * appendData to grow the list and loadImage to load a URL into an ImageView with Glide.
 */
package se.lorvirio.munhalsan.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.logging.Handler;

public abstract class BaseAdapter<T> extends ArrayAdapter<Object> {
    private final String TAG = getClass().getName();

    protected Context mContext = null;
    protected ArrayList<T> mAllData = null;
    protected LayoutInflater mInflater = null;

    protected Handler mScreenHandler = null;

    BaseAdapter(Context context, int layoutResourceId, ArrayList<T> allData) {
        // The superclass gets resource 0 and no items; the count and the items come from mAllData
        // through the overrides below.
        super(context, 0);
        initData(context, allData);
    }

    void initData(Context context, ArrayList<T> allData) {
        mContext = context;
        mAllData = allData;
        // With a null context, mInflater stays null.
        if (context != null)
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<T> getData() {
        return mAllData;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so callers refresh the view
     * themselves.
     */
    public void setData(ArrayList<T> mAllData) {
        this.mAllData = mAllData;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * A null or empty argument leaves the data unchanged but still notifies. When no list is held
     * yet, the passed list itself becomes mAllData rather than a copy, so later appends add to the
     * caller's list.
     */
    public void appendData(ArrayList<T> allData) {
        if ((null != allData) && (!allData.isEmpty())) {
            if (null == mAllData) {
                mAllData = allData;
            } else {
                mAllData.addAll(allData);
            }
        }
        notifyDataSetChanged();
    }

    public Handler getScreenHandler() {
        return mScreenHandler;
    }

    public void setScreenHandler(Handler mScreenHandler) {
        this.mScreenHandler = mScreenHandler;
    }

    public void setHanlder(Handler handler) {
        setScreenHandler(handler);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (null != mAllData)
            return mAllData.size();

        return 0;
    }


    @Override
    public Object getItem(int position) {
        if (null != mAllData)
            return mAllData.get(position);

        return null;
    }

    public ArrayList<T> getAllData() {
        return mAllData;
    }

    public void loadImage(ImageView imageView, String url, int defaultImage) {
        Glide.with(mContext).load(url).placeholder(defaultImage).into(imageView);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


}
