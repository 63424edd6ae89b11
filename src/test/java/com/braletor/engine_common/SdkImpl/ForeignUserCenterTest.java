/*
 * Compares the foreign and local user centres on Unity's share, friend-list and event calls. Each
 * test clears UserCenterImpl's static userCenter field and changes the UserCenterSdk setting
 * before starting the game. The centre is therefore made again from that setting instead of
 * reusing the one from the Application's start. The foreign centre answers every share, returns an
 * empty friend list and logs the level event; the local one answers none of them.
 */
package com.braletor.engine_common.SdkImpl;

import com.braletor.AppTestBase;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.unityCall.UnityCallImpl;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForeignUserCenterTest extends AppTestBase {

    /** Starts the game with this user centre; the Application has already made one from the settings file. */
    private UnityCallImpl startWith(String userCenterSdk) throws Exception {
        Field f = UserCenterImpl.class.getDeclaredField("userCenter");
        f.setAccessible(true);
        // Without clearing this field, the centre made at the Application's start would be kept
        // and the new setting ignored.
        f.set(null, null);
        setting(SdkConfig.getInstance(), "UserCenterSdk", userCenterSdk);
        return UnityCallImpl.getInstance(startGame());
    }

    /** Unity's share, friend and event calls, as it makes them once the game runs (title, desc, route; title, route). */
    private void shareAndAsk(UnityCallImpl unityCall) throws Exception {
        // A real temporary file is shared once, and the same path with ".gone" added, which names
        // no file, is shared once.
        File image = File.createTempFile("shot", ".jpg");
        unityCall.setOnShareListener();
        unityCall.googleShare("My town", "Come and play", image.getPath());
        unityCall.twitterShare("My town", "Come and play", image.getPath() + ".gone");
        // Of the four shares, the foreign test expects two successes and two errors.
        unityCall.facebookShare("My town", "https://example.com/game");
        unityCall.facebookShare("no link");
        unityCall.getFriendList();
        // The level goes in as the string "12", and the foreign centre is expected to log it under
        // "UserCenterForeign".
        unityCall.logAchievedLevelEvent("12");
    }

    @Test
    public void foreignSharesAnswerUnityAndEventsReachTheSdk() throws Exception {
        shareAndAsk(startWith("foreign"));
        assertEquals(Arrays.asList("shareSuccess", "shareSuccess"), unity("shareSuccess"));
        assertEquals(Arrays.asList("shareError", "shareError"), unity("shareError"));
        assertEquals("[]", lastUnity("getFriendsList"));
        assertTrue(logged("UserCenterForeign", "logAchievedLevelEvent 12"));
    }

    @Test
    public void localStaysSilent() throws Exception {
        shareAndAsk(startWith("local"));
        assertEquals(Collections.emptyList(), unity("shareSuccess"));
        assertEquals(Collections.emptyList(), unity("shareError"));
        assertEquals(Collections.emptyList(), unity("getFriendsList"));
        assertFalse(logged("UserCenterForeign", "logAchievedLevelEvent"));
    }
}
