/* Stand-in for JShare's Platform (not served by Maven Central): the share target named in callbacks. */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
