package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import android.app.Application;

import stubserver.StubServer;

/** Job 45: start the card app (SplashActivity, as the lanranix line starts it) and see the card home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardHomeJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashRefreshesMemberThenIntroductionThenHomeShowsLevelAndPoints() throws Exception {
        CardTestSupport.signInAmy();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = CardTestSupport.nextStarted();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // user/info filled the session from the server's member record
        assertEquals("Gold", UserSession.getInstance().getCardLevel());
        assertEquals("320", UserSession.getInstance().getPoints());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String level = ((TextView) home.findViewById(R.id.tv_card_level)).getText().toString();
        assertTrue(level, level.startsWith("Gold(") && level.contains("320"));
    }
}
