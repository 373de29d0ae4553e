/* Stand-in for JShare's Platform (sharing SDK not served here): a share target and the client app it needs. */
package cn.jiguang.share.android.api;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    public final String clientPackage;
    private final String name;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }
}
