/*
 * Checks that starting the game registers for push and gives Unity one token in UUID form, that
 * delivered messages reach Unity's pushMsg in order, and that a push_xinge setting of "1"
 * registers nothing.
 */
package com.braletor.engine_common.SdkImpl;

import com.braletor.AppTestBase;
import com.braletor.engine_common.utils.SdkConfig;
import com.jinke.pushlib.xinge.XinGePushManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PushImplTest extends AppTestBase {

    /** MainActivity.onCreate inits push and sets the listener; each delivered message is read by its code. */
    @Test
    public void tokenAndMessagesReachUnity() throws Exception {
        startGame();
        assertEquals(1, unity("pushToken").size());
        // UUID.fromString throws on a malformed token, failing the test.
        UUID.fromString(lastUnity("pushToken"));

        XinGePushManager push = XinGePushManager.getInstance(app());
        push.onPushMessage(1, 42); // not a string: dropped
        push.onPushMessage(1, "plain");
        // Codes 3 and 5 take a JSON body's content field; code 5 also passes plain text as it is.
        push.onPushMessage(3, "{\"content\":\"huawei\"}");
        push.onPushMessage(5, "{\"content\":\"meizu\"}");
        push.onPushMessage(5, "meizu text");
        assertEquals(Arrays.asList("plain", "huawei", "meizu", "meizu text"), unity("pushMsg"));
    }

    @Test
    public void pushSwitchedOffRegistersNothing() throws Exception {
        setting(SdkConfig.getInstance(), "push_xinge", "1");
        startGame();
        assertTrue(unity("pushToken").isEmpty());
    }
}
