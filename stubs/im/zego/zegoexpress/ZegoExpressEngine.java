// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: the engine, with the 2.x
// createEngine(appID, appSign, isTestEnv, scenario, application, handler) signature. It sends and receives no media.
// Logging in to a room, publishing and playing a stream succeed unless the SDK would refuse them for what the stand-in
// can see: an empty room or user id, a login while in a room, a stream id another device publishes in the room, a
// stream no room holds; then the callback carries the SDK's error code. Messages are accepted. Each outcome reaches
// the event handler set at that time through the callbacks the SDK fires, posted on the main looper as the SDK does.
// A test plays the other devices of a room with remoteStream() (the room's streams and users, reported as the SDK
// reports them: on a change in the room this engine is in, and on login for what the room already holds).
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecBackend;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ZegoExpressEngine {
    private static volatile ZegoExpressEngine engine;
    /** The streams other devices publish, as the rooms hold them: room id to stream id to user id. */
    private static final Map<String, Map<String, String>> roomStreams = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong messageIds = new AtomicLong();
    private final Set<String> playingStreams = new HashSet<>();
    private volatile IZegoEventHandler eventHandler;
    private volatile IZegoDataRecordEventHandler dataRecordEventHandler;
    private volatile boolean cameraEnabled = true;
    private String roomID;
    private String publishingStreamID;
    private long recordStartMillis;
    private ZegoDataRecordConfig lastRecordConfig;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                              ZegoScenario scenario, Application application,
                                                              IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static synchronized void destroyEngine(IZegoDestroyCompletionCallback callback) {
        engine = null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onDestroyCompletion);
        }
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
    }

    public static void setLogConfig(ZegoLogConfig config) {
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    private interface Event {
        void fire(IZegoEventHandler handler);
    }

    /** Delivers an event on the main looper to the handler set at delivery time, as the SDK's callbacks come. */
    private void post(Event event) {
        mainHandler.post(() -> {
            IZegoEventHandler handler = eventHandler;
            if (handler != null) {
                event.fire(handler);
            }
        });
    }

    // Room

    public synchronized void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        // The SDK's codes: room id empty 1002011, user id empty 1002005, more rooms than one at a time 1002001.
        int error = roomID == null || roomID.isEmpty() ? 1002011
                : user == null || user.userID == null || user.userID.isEmpty() ? 1002005
                : this.roomID != null ? 1002001 : 0;
        if (error != 0) {
            post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, error, new JSONObject()));
            return;
        }
        this.roomID = roomID;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        synchronized (roomStreams) {
            roomStreams.getOrDefault(roomID, new HashMap<>()).forEach((streamID, userID) -> report(roomID, userID, streamID, true));
        }
    }

    public synchronized void logoutRoom() {
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playingStreams)) {
            stopPlayingStream(streamID);
        }
        String room = roomID;
        if (room != null) {
            roomID = null;
            post(h -> h.onRoomStateUpdate(room, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
        }
    }

    /**
     * Test-only, what the SDK reports when another device (the peer of a 1v1 room) joins the room this engine is
     * logged in to and publishes streamID (added), or stops it and leaves (not added). Ignored out of a room.
     */
    public synchronized void remoteStream(String userID, String streamID, boolean added) {
        if (roomID != null) {
            remoteStream(roomID, userID, streamID, added);
        }
    }

    /** Test-only, the same in room roomID, which the engine may be logged in to now or later. */
    public static void remoteStream(String roomID, String userID, String streamID, boolean added) {
        synchronized (roomStreams) {
            Map<String, String> streams = roomStreams.computeIfAbsent(roomID, r -> new HashMap<>());
            if (added) {
                streams.put(streamID, userID);
            } else {
                streams.remove(streamID);
            }
        }
        ZegoExpressEngine current = engine;
        if (current != null) {
            synchronized (current) {
                if (roomID.equals(current.roomID)) {
                    current.report(roomID, userID, streamID, added);
                }
            }
        }
    }

    private void report(String room, String userID, String streamID, boolean added) {
        ZegoUpdateType type = added ? ZegoUpdateType.ADD : ZegoUpdateType.DELETE;
        ArrayList<ZegoUser> users = new ArrayList<>();
        users.add(new ZegoUser(userID));
        ArrayList<ZegoStream> streams = new ArrayList<>();
        streams.add(new ZegoStream(users.get(0), streamID, ""));
        post(h -> h.onRoomUserUpdate(room, type, users));
        post(h -> h.onRoomStreamUpdate(room, type, streams, new JSONObject()));
    }

    public void renewToken(String roomID, String token) {
    }

    // Publishing

    public synchronized void startPublishingStream(String streamID) {
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        if (roomID != null && published(roomID, streamID)) {
            // 1003028: the same stream already exists in the room.
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 1003028, new JSONObject()));
            return;
        }
        publishingStreamID = streamID;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        post(h -> h.onPublisherSendAudioFirstFrame(ZegoPublishChannel.MAIN));
        if (cameraEnabled) {
            post(h -> h.onPublisherSendVideoFirstFrame(ZegoPublishChannel.MAIN));
        }
    }

    public synchronized void stopPublishingStream() {
        String streamID = publishingStreamID;
        if (streamID != null) {
            publishingStreamID = null;
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        }
    }

    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onPublisherUpdateCdnUrlResult(0));
        }
    }

    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onPublisherSetStreamExtraInfoResult(0));
        }
    }

    public void sendSEI(byte[] data) {
    }

    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {
    }

    // Playing

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    public synchronized void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
        if (!published(null, streamID) && !streamID.equals(publishingStreamID)) {
            // 1004002: the stream does not exist.
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 1004002, new JSONObject()));
            return;
        }
        playingStreams.add(streamID);
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        post(h -> h.onPlayerRecvAudioFirstFrame(streamID));
        if (canvas != null && canvas.view != null) {
            post(h -> h.onPlayerRecvVideoFirstFrame(streamID));
        }
    }

    /** Whether another device publishes streamID in room roomID (in any room when null). */
    private static boolean published(String roomID, String streamID) {
        synchronized (roomStreams) {
            return roomStreams.entrySet().stream().anyMatch(room ->
                    (roomID == null || roomID.equals(room.getKey())) && room.getValue().containsKey(streamID));
        }
    }

    public synchronized void stopPlayingStream(String streamID) {
        if (playingStreams.remove(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
    }

    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
    }

    public void setAllPlayStreamVolume(int volume) {
    }

    // Messages

    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        long messageID = messageIds.incrementAndGet();
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendBroadcastMessageResult(0, messageID));
        }
    }

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendCustomCommandResult(0));
        }
    }

    // Devices and settings

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode) {
    }

    public void muteMicrophone(boolean mute) {
    }

    public void muteSpeaker(boolean mute) {
    }

    public void enableHeadphoneMonitor(boolean enable) {
    }

    public void setHeadphoneMonitorVolume(int volume) {
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode deviceMode) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void startSoundLevelMonitor() {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void enableTrafficControl(boolean enable, int property) {
    }

    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
    }

    public void setVideoConfig(ZegoVideoConfig config) {
    }

    public void setAudioConfig(ZegoAudioConfig config) {
    }

    public void enableH265EncodeFallback(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {
        return true;
    }

    public int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return 1;
    }

    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {
        return true;
    }

    public int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return 1;
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config,
                                            ZegoPublishChannel channel) {
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
    }

    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    // Recording of the captured audio/video: the file is created empty, since nothing is captured.

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        dataRecordEventHandler = handler;
    }

    public synchronized void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        recordStartMillis = SystemClock.uptimeMillis();
        try {
            if (config.filePath != null) {
                new File(config.filePath).createNewFile();
            }
        } catch (IOException ignored) {
            // reported as a failed recording below
        }
        int errorCode = config.filePath != null && new File(config.filePath).isFile() ? 0 : 1017001;
        postRecord(h -> h.onCapturedDataRecordStateUpdate(
                errorCode == 0 ? ZegoDataRecordState.RECORDING : ZegoDataRecordState.NO_RECORD, errorCode, config, channel));
        lastRecordConfig = errorCode == 0 ? config : null;
    }

    public synchronized void stopRecordingCapturedData(ZegoPublishChannel channel) {
        ZegoDataRecordConfig config = lastRecordConfig;
        if (config == null) {
            return;
        }
        lastRecordConfig = null;
        ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
        progress.duration = SystemClock.uptimeMillis() - recordStartMillis;
        postRecord(h -> h.onCapturedDataRecordProgressUpdate(progress, config, channel));
        postRecord(h -> h.onCapturedDataRecordStateUpdate(ZegoDataRecordState.SUCCESS, 0, config, channel));
    }

    private interface RecordEvent {
        void fire(IZegoDataRecordEventHandler handler);
    }

    private void postRecord(RecordEvent event) {
        mainHandler.post(() -> {
            IZegoDataRecordEventHandler handler = dataRecordEventHandler;
            if (handler != null) {
                event.fire(handler);
            }
        });
    }
}
