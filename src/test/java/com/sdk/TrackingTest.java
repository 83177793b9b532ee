/*
 * Checks that each call to the two tracking classes is logged as one line, in call order, under
 * its class's tag, naming every argument.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;

import com.pritevo.sdk.GameHost;
import com.sdk.trackingio.TrackingIO;
import com.sdk.tttracker.TTTrackerSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Before
    public void launch() throws Exception {
        GameHost.launch();
    }

    @Test
    public void reyunTracking() {
        TrackingIO.Init("key1", "baidu");
        TrackingIO.Register("a1");
        TrackingIO.Login("a1");
        TrackingIO.Order("t1", "CNY", 6f);
        TrackingIO.Pay("t1", "baidu", "CNY", 6f);
        TrackingIO.Exit();
        // Each call adds one line in order; the float 6f prints as 6.0.
        assertEquals("init appKey=key1 channelId=baidu\nregister accountId=a1\nlogin accountId=a1\n"
                + "order transactionId=t1 currencyType=CNY currencyAmount=6.0\n"
                + "payment transactionId=t1 paymentType=baidu currencyType=CNY currencyAmount=6.0\nexit\n", GameHost.log("Tracking"));
    }

    @Test
    public void byteDanceTracking() {
        TTTrackerSDK.init("sanguo", "baidu", 1001);
        TTTrackerSDK.register("phone", true);
        TTTrackerSDK.login("phone", false);
        TTTrackerSDK.pay("1", "gold", "g60", 2, "baidu", "CNY", true, 6);
        TTTrackerSDK.levelUp(13);
        // init goes under TeaAgent, while the events go under EventUtils.
        assertEquals("init appName=sanguo channel=baidu aid=1001\n", GameHost.log("TeaAgent"));
        // pay's arguments map in order to count, propName, propId, number, paymentType,
        // currencyType, success and rmb.
        assertEquals("register method=phone success=true\nlogin method=phone success=false\n"
                + "purchase count=1 propName=gold propId=g60 number=2 paymentType=baidu currencyType=CNY success=true rmb=6\n"
                + "levelUp level=13\n", GameHost.log("EventUtils"));
    }
}
