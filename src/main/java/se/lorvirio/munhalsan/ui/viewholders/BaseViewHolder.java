/*
 * Base for view holders that keep a context and a root view. The constructor runs the
 * initComponents and addListener hooks, and clicks on any registered view are routed by view id to
 * onClick(int) for subclasses.
 */
package se.lorvirio.munhalsan.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import se.lorvirio.munhalsan.base.MHCappenApplication;

public abstract class BaseViewHolder implements View.OnClickListener {

    protected Context mContext;
    protected View view;

    /**
     * Subclass overrides of the hooks run inside this constructor, before the subclass's own field
     * initialisers.
     */
    BaseViewHolder(Context context, View parent) {
        this.mContext = context;
        this.view = parent;
        initComponents(parent);
        addListener();
    }

    protected void initComponents(final View parent) {
        // Uses the view's context when no context was passed in.
        if (parent != null && mContext == null) {
            mContext = parent.getContext();
        }
    }

    @Override
    public void onClick(final View view) {
        // Routes by id, so a subclass can register this holder on several views and switch on the
        // id.
        if (view != null) {
            onClick(view.getId());
        }
    }

    protected void onClick(int id) {
        // Subclasses handle clicks by view id
    }

    protected void addListener() {
        // Add listeners here
    }

    protected String getText(int resId) {
        return getContext().getResources().getString(resId);
    }

    protected Context getContext() {
        // Falls back to the application context so that getText works without a context.
        return mContext == null ? MHCappenApplication.getAppContext() : mContext;
    }

    protected void loadImage(ImageView imageView, String url, String token, int placeholder_id) {
        Glide.with(mContext)
                .load(url)
                .placeholder(placeholder_id)
                .into(imageView);
    }

    protected String getStringText(int resId) {
        // Unlike getText, returns null when no context is set.
        return mContext == null ? null : mContext.getResources().getString(resId);
    }
}
