/*
 * Walks one first start by hand: each screen is built with Robolectric from the intent the screen
 * before it started, so a wrong next screen fails at a class-name check before anything is built
 * from it. The MainActivity built in the third step is kept for the last two, because the city
 * chooser and the home tab are both pages of it, read through AppHarness.currentPage. show runs
 * after each step has had time to settle, so its printed texts and PNG record what that step left
 * on screen.
 */
package com.galrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrilix.home.CityChooserFragment;
import com.galrilix.home.HomeFragment;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.model.CityList;
import com.galrilix.intro.AppGuideActivity;
import com.lanranix.galrilix.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in backend, points the app at it and launches the launcher
 * Activity as Android would, following each screen the app opens (the first start's city chooser too) until MainActivity shows its home tab. For
 * each screen it prints the texts shown and writes a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launchReachesMainActivityHomeTab() throws Exception {
        // The activity Android would open from the launcher must be IntroductionActivity; anything
        // else ends the test here.
        Activity intro = AppHarness.launch();
        assertEquals(IntroductionActivity.class, intro.getClass());
        show("1-introduction", intro);
        Intent next = AppHarness.nextStarted();
        assertEquals(AppGuideActivity.class.getName(), next.getComponent().getClassName());

        // Building from next rather than from the bare class passes on whatever extras the
        // introduction put in the intent.
        Activity guide = Robolectric.buildActivity(AppGuideActivity.class, next).setup().get();
        AppHarness.idle(500);
        show("2-app-guide", guide);
        View enter = guide.findViewById(com.mirevex.galrilix2.R.id.btn_enter);
        assertNotNull("the guide offers its enter button", enter);
        AppHarness.tap(enter);
        next = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHarness.idle(1500);
        show("3-city-chooser", main);
        // If this fails, the message names the page that was shown instead.
        assertTrue("first start asks for a city, not " + AppHarness.currentPage(main),
                AppHarness.currentPage(main) instanceof CityChooserFragment);
        AppHarness.tap(main.findViewById(com.mirevex.galrilix2.R.id.city_taipei));
        AppHarness.idle(3000);
        show("4-main-home", main);
        // Reads PREF_CITY back through InteractorImpl; blockingFirst waits for the first emitted
        // value, and the tap on the chooser's city must have stored city_id 1.
        assertEquals("the chosen city is kept", 1, new InteractorImpl()
                .loadPreference(main, CityList.HomeCityBean.class, "PREF_CITY").blockingFirst().getCity_id());
        assertTrue("the home tab is shown, not " + AppHarness.currentPage(main),
                AppHarness.currentPage(main) instanceof HomeFragment);
    }

    private static void show(String name, Activity activity) throws Exception {
        // The decor view is the root of the whole window, so the texts and the PNG take in
        // everything drawn there, not only the content view.
        View root = activity.getWindow().getDecorView();
        System.out.println("[" + name + "] " + activity.getClass().getName() + ": " + AppHarness.texts(root));
        File png = AppHarness.writePng(root, name);
        System.out.println("[" + name + "] screen: " + png.getPath());
    }
}
