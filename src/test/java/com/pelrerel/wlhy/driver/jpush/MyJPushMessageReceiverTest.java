/*
 * Reads the manifest's receiver entry for MyJPushMessageReceiver and creates the receiver from the
 * declared class name. It then feeds the receiver one JPushMessage for each operation callback:
 * alias, tag, tag check and mobile number. Each result is read back from the matching field of the
 * PushManager singleton. The test therefore fails if the manifest entry is missing or if any
 * callback does not pass its message on.
 */
package com.pelrerel.wlhy.driver.jpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.logistics.driver.core.push.PushManager;
import cn.jpush.android.api.JPushMessage;

import static org.junit.Assert.assertEquals;

/** X1: the manifest's push receiver hands each operation result, failed ones too, to PushManager. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageReceiverTest {

    @Test
    public void operationResultsReachPushManagerWithTheirErrorCodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo declared = context.getPackageManager()
                .getReceiverInfo(new ComponentName(context, MyJPushMessageReceiver.class), 0);
        // getReceiverInfo throws NameNotFoundException when the manifest lacks the receiver, which
        // fails the test before any callback runs.
        MyJPushMessageReceiver receiver = (MyJPushMessageReceiver) Class.forName(declared.name).newInstance();

        // The alias result carries a non-zero error code, 6002, to show that failed operations are
        // stored as well as successful ones.
        receiver.onAliasOperatorResult(context, new JPushMessage(1, 6002, "13600000001", null, null));
        receiver.onTagOperatorResult(context, new JPushMessage(2, 0, null, Collections.singleton("driver"), null));
        receiver.onCheckTagOperatorResult(context, new JPushMessage(3, 0, null, Collections.singleton("driver"), null));
        receiver.onMobileNumberOperatorResult(context, new JPushMessage(4, 0, null, null, "13600000001"));

        PushManager push = PushManager.getInstance();
        assertEquals(6002, push.aliasResult.getErrorCode());
        assertEquals("13600000001", push.aliasResult.getAlias());
        assertEquals(Collections.singleton("driver"), push.tagResult.getTags());
        // Sequence 3 identifies the tag-check message, which carries the same tags as the tag
        // message, so the two fields cannot be confused.
        assertEquals(3, push.checkTagResult.getSequence());
        assertEquals("13600000001", push.mobileNumberResult.getMobileNumber());
    }
}
