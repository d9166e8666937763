package se.lorvirio.munhalsan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import se.lorvirio.munhalsan.ui.activitys.MainActivity;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsHome() {
        MainActivity main = startApp();
        assertEquals(3, oralCareMenu(main).getChildCount());
    }
}
