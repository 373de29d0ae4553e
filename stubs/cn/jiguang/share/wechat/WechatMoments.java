/* Stand-in for JShare's WechatMoments platform name (not served by Maven Central). */
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
