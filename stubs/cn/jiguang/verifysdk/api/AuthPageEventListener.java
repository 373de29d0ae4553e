/* Stand-in for JVerification's AuthPageEventListener (sign-in service not served here): auth page events. */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
