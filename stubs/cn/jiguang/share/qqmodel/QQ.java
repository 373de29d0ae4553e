/* Stand-in for JShare's QQ platform name (not served by Maven Central). */
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
