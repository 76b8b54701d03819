// Stand-in for the video compression library's configuration, which no registry serves (the code
// names it compression.CompressConfiguration): quality, bitrate check, bitrate in Mbps, audio
// switch, resizer and the output file name of each input.
package compression;

import java.util.List;

import tech.fenmeria.compress.VideoQuality;

public class CompressConfiguration {
    public final VideoQuality quality;
    public final boolean isMinBitrateCheckEnabled;
    public final Integer videoBitrateInMbps;
    public final boolean disableAudio;
    public final Object resizer;
    public final List<String> videoNames;

    public CompressConfiguration(VideoQuality quality, boolean isMinBitrateCheckEnabled, Integer videoBitrateInMbps,
            boolean disableAudio, Object resizer, List<String> videoNames) {
        this.quality = quality;
        this.isMinBitrateCheckEnabled = isMinBitrateCheckEnabled;
        this.videoBitrateInMbps = videoBitrateInMbps;
        this.disableAudio = disableAudio;
        this.resizer = resizer;
        this.videoNames = videoNames;
    }
}
