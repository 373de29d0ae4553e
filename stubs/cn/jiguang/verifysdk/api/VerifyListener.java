/* Stand-in for JVerification's VerifyListener (sign-in service not served here): the loginAuth result. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String token, String msg);
}
