/*
 * Callback that hands a chosen SyndromeData object to the implementing class.
 */
package se.lorvirio.munhalsan.listener;

import se.lorvirio.munhalsan.model.SyndromeData;

public interface SyndromeAdapterListener {
    public void onSyndromeSelected(SyndromeData syndromeData);

}
