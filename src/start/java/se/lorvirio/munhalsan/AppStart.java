package se.lorvirio.munhalsan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.StubBackend;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.ui.activitys.MainActivity;

/**
 * The app's start command (see README), not a test: starts the stub back end, launches the app
 * under Robolectric as a device would, through its manifest, Application and launcher activity,
 * runs the main looper until the home screen has its oral-care buttons, and prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend backend = new StubBackend(0);
        System.setProperty(ConstantsNetworkApi.BASE_URL_SETTING, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        long end = System.currentTimeMillis() + 15_000;
        LinearLayout oralCare = main.findViewById(R.id.llOralCareMenu);
        while ((oralCare == null || oralCare.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            oralCare = main.findViewById(R.id.llOralCareMenu);
        }

        System.out.println("App started against " + backend.baseUrl());
        Menu menu = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            TextView title = menu.getItem(i).getActionView().findViewById(R.id.title);
            System.out.println("Drawer: " + title.getText());
        }
        for (int i = 0; oralCare != null && i < oralCare.getChildCount(); i++) {
            System.out.println("Oral care: " + ((TextView) oralCare.getChildAt(i)).getText());
        }
        backend.stop();
    }
}
