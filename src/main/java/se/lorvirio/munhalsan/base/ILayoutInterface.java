/*
 * Hooks the base screens call during setup: layout id, views, then listeners.
 */
package se.lorvirio.munhalsan.base;

public interface ILayoutInterface {

    int getLayoutResourceId();

    void initComponent();

    void setOnClickListener();
}
