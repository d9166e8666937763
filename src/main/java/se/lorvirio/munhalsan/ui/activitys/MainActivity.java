/*
 * Adds nothing to DrawerActivity: every override just calls the parent, so this screen has the
 * drawer screen's layout, fetch and navigation.
 */
package se.lorvirio.munhalsan.ui.activitys;

public class MainActivity extends DrawerActivity {

    @Override
    public int getLayoutResourceId() {
        return super.getLayoutResourceId();
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
    }

    @Override
    protected void updateUI() {
        super.updateUI();
    }
}
