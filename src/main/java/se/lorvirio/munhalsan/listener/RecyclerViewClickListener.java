/*
 * Callback reporting a tapped list item's view and its adapter position.
 */
package se.lorvirio.munhalsan.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
