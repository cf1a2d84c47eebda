// Stand-in for the ShareSDK sign-in service: holds the platforms asked for in this process; none is signed in until authorised.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return platforms.computeIfAbsent(name, n -> new Platform());
    }

    public static synchronized Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}
