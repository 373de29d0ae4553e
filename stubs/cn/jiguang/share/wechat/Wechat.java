/* Stand-in for JShare's Wechat platform name (not served by Maven Central). */
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
