// Stand-in for the ByteDance AppLog (RangersAppLog) SDK's channel reader, which no registry
// serves (the code names it by its minified name m3.SdkFactory). setup keeps the channel.
package m3;

import android.content.Context;

public final class SdkFactory {
    private static final SdkFactory INSTANCE = new SdkFactory();
    private String channel = "";

    public static SdkFactory getInstance() {
        return INSTANCE;
    }

    public void setup(Context context, String channel) {
        this.channel = channel;
    }
}
