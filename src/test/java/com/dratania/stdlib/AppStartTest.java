/*
 * Starts the two stub servers, resolves the launcher class from the package manager's launch
 * intent, and brings it through its full lifecycle under Robolectric. The decor view is then drawn
 * into a bitmap that is saved as PNG and sampled to prove the screen is not a single flat colour.
 * Last, a tap on the tournament card must navigate to the tournament destination.
 */
package com.dratania.stdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import com.dratania.common.common.Constants;
import com.dratania.stubs.LocalApiServer;
import com.dratania.stubs.TournamentServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: first its servers from stubs/ (the API server on the port of
 * Constants.SERVER_BASE_URL, the tournament server), then the manifest's launcher activity, set going,
 * its screen written to target/screens/start.png, and its tournament card opens the tournament. Run alone
 * with `mvn -q test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        // The stub listens on the port parsed from SERVER_BASE_URL, so requests the app sends to
        // that base URL reach it.
        new LocalApiServer(Uri.parse(Constants.SERVER_BASE_URL).getPort()).start();
        TournamentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Looking the launcher up from the launch intent means the test follows whichever activity
        // the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi (2x density) the decor view measures 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // compress returns false if encoding fails, which fails the test.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Sampling every eighth pixel each way checks 90 by 160, or 14,400, points; more than 100
        // of them must differ from the top-left corner's colour, so a blank one-colour screen
        // fails.
        int corner = bitmap.getPixel(0, 0), differing = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 8)
            for (int x = 0; x < bitmap.getWidth(); x += 8)
                if (bitmap.getPixel(x, y) != corner) differing++;
        assertTrue("the start screen shows something", differing > 100);

        activity.findViewById(R.id.tournamentItem).performClick();
        // Idling 3 simulated seconds lets the click's navigation settle before the current
        // destination is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.id.tournamentFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
