/*
 * Turns connection lifecycle callbacks and pipeline events into tracking entities, each sent
 * through Tracker.INSTANCE under the "quality" category. Connect successes, handshake and login
 * results, their timeouts and every RTT event first feed an RttSample into the NetQuality
 * singleton, so the scores they report already include that sample. Breaks, connect failures and
 * parse failures only read the current score. Two pieces of state link the callbacks: lastError is
 * stored by onException and read on channel break, and the static lastHashCode suppresses repeated
 * connect-failure reports. The constructor also registers a listener on the PushManager singleton,
 * which reports push acknowledgement progress.
 */
package link.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.wellara.conn.adapter.track.entity.TrackLinkCaBackup;
import com.wellara.conn.adapter.track.entity.TrackLinkCaConnBreak;
import com.wellara.conn.adapter.track.entity.TrackLinkCaConnRtt;
import com.wellara.conn.adapter.track.entity.TrackLinkCaConnect;
import com.wellara.conn.adapter.track.entity.TrackLinkCaHandshake;
import com.wellara.conn.adapter.track.entity.TrackLinkCaLogin;
import com.wellara.conn.adapter.track.entity.TrackLinkCaParseFail;
import com.wellara.conn.adapter.track.entity.TrackLinkCaSubscribe;
import com.wellara.conn.adapter.track.entity.TrackLinkCaUnsubscribe;
import com.wellara.conn.adapter.track.entity.TrackPushLinkAck;
import com.wellara.conn.adapter.track.entity.TrackPushLinkArrive;
import com.wellara.conn.adapter.track.entity.TrackPushLinkSyn;
import com.wellara.conn.core.InkeConnException;
import com.wellara.conn.core.uint.UInt16;
import com.wellara.facade.InKeConnFacade;

import java.util.List;

import java.util.Optional;

import eb.StateEvent;

import push.PushManager;

import connection2.Connection;

import core.ConnectionListener;
import core.ListenerEvents;
import core.Message2;

import address.HostAddress;

import codec.BodyDecodeHandler;
import codec.DecryptHandler;

import com.github.jalravia.Tracker;

import subscribe.Subscriber;

import message.ExtendedMsg;
import message.MsgHeader;

import conn.handshake.HandshakeResult;

import xa.RttEvent;

import wj.NetQuality;

import app.login2.LoginResult;

import yj.NetScore;
import yj.RttSample;

public class CaLinkMonitor implements ConnectionListener {
    /**
     * Written through onException and read only by onChannelInactive. It is never cleared here, so a
     * break may report an error left over from an earlier failure.
     */
    public volatile Throwable lastError;

    /**
     * Shared by every instance because it is static, so duplicate suppression spans all monitors;
     * only hashChanged reads or writes it, and it is only reached from onConnectFailed.
     */
    public static volatile int lastHashCode;

    public CaLinkMonitor() {
        // Each new monitor registers its own listener with the PushManager singleton; the three
        // callbacks differ only in entity type, event name and whether status and cause are
        // included.
        PushManager.getInstance().setOnPushAckStatusChangedListener(new PushManager.AckStatusListener() {
            @Override
            public void onAckResult(long uid, List<String> uuidList, int status, Throwable throwable) {
                TrackPushLinkSyn entity = new TrackPushLinkSyn();
                entity.uid = String.valueOf(uid);
                // Task ids are comma-joined, so a list of "a" and "b" is reported as "a,b".
                entity.taskid = TextUtils.join(",", uuidList);
                entity.stat = String.valueOf(status);
                // A null throwable becomes "unknown" through describeError, so successful results
                // still carry a cause.
                entity.cause = describeError(throwable);
                Tracker.INSTANCE.report(entity, "push_link_syn", "quality", false);
            }

            @Override
            public void onAckReceived(long uid, List<String> uuidList) {
                TrackPushLinkAck entity = new TrackPushLinkAck();
                entity.uid = String.valueOf(uid);
                entity.taskid = TextUtils.join(",", uuidList);
                Tracker.INSTANCE.report(entity, "push_link_ack", "quality", false);
            }

            @Override
            public void onAckSent(long uid, List<String> uuidList) {
                TrackPushLinkArrive entity = new TrackPushLinkArrive();
                entity.uid = String.valueOf(uid);
                entity.taskid = TextUtils.join(",", uuidList);
                Tracker.INSTANCE.report(entity, "push_link_arrive", "quality", false);
            }
        });
    }

    /**
     * Produces lowercase hex without padding, for example an unsigned value of 255 gives "0xff"
     * and 0 gives "0x0".
     */
    public static String toHexCode(UInt16 code) {
        return "0x" + Integer.toHexString(code.unsignedValue());
    }

    /**
     * Joins class name and message with a hyphen, for example an IOException with message "reset"
     * gives "java.io.IOException-reset"; a null message is concatenated as the text "null".
     */
    public static String describeError(Throwable e) {
        return e == null ? "unknown" :
                e.getClass().getName() + "-" + e.getMessage();
    }

    /**
     * Reports "1" only when an active network exists and is connected; no active network or a
     * disconnected one gives "0".
     */
    public static String getNetworkState() {
        Context context = InKeConnFacade.getContext();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected()) ? "1" : "0";
    }

    /**
     * Falls back to emptyAddress both when the launcher has no connection and when the connection
     * returns a null server address, since Optional.map turns a null result into an empty
     * Optional.
     */
    public static HostAddress getAddress() {
        Connection connection = InKeConnFacade.getInstance()
                .getLauncher().getConnection();
        return Optional.ofNullable(connection)
                .map(Connection::getServerAddress)
                .orElseGet(CaLinkMonitor::emptyAddress);
    }

    /**
     * The fallback makes reports carry an empty host and port "0" rather than failing on a missing
     * connection.
     */
    public static HostAddress emptyAddress() {
        return new HostAddress("", 0);
    }

    // Returns true only when the text differs from the previously seen one, so repeated failures are reported once.
    public static boolean hashChanged(String e) {
        int hashCode = e.hashCode();
        // Only hashes are compared, so two different texts with equal hash codes count as the same
        // cause. A sequence of causes A, A, B, A reports A, B and A, because any new text replaces
        // the stored hash.
        if (hashCode == lastHashCode) {
            return false;
        }

        lastHashCode = hashCode;
        return true;
    }

    /**
     * Also used in trackParseFail to turn header values into decimal text, not only for ports.
     */
    public static String portToString(int port) {
        return String.valueOf(port);
    }

    public static String costToString(long val) {
        return String.valueOf(val);
    }

    @Override
    public void onConnected(HostAddress address, long cost) {
        TrackLinkCaConnect entity = new TrackLinkCaConnect();
        entity.stat = "0";
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = costToString(cost);
        entity.cause = "";
        entity.conn_state = getNetworkState();

        NetQuality.getInstance().update(new RttSample(cost));
        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_connect", "quality", false);
    }

    @Override
    public void onChannelInactive() {
        HostAddress address = getAddress();

        TrackLinkCaConnBreak entity = new TrackLinkCaConnBreak();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.conn = "ca";
        entity.cause = describeError(lastError);
        entity.conn_state = getNetworkState();

        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_conn_break", "quality", false);
    }

    @Override
    public void onMessage(Message2 msg) {
        ListenerEvents.onMessage(this, msg);
    }

    public void onConnectSuccess(HostAddress address, long cost) {
        ListenerEvents.onConnectSuccess(this, address, cost);
    }

    public void onClose() {
        ListenerEvents.onClose(this);
    }

    public void onOpen() {
        ListenerEvents.onOpen(this);
    }

    @Override
    public void onReconnect() {
        ListenerEvents.onReconnect(this);
    }

    @Override
    public void onException(Throwable e) {
        // Only records the error; nothing is reported until onChannelInactive reads it.
        lastError = e;
    }

    @Override
    public void onConnectFailed(Throwable e, long cost) {
        // Invalid-address and no-network failures return before anything is built, so they are
        // never reported and never touch lastHashCode.
        if (e instanceof InkeConnException.InvalidConnAddressException) {
            return;
        }

        if (e instanceof InkeConnException.NoNetWorkException) {
            return;
        }

        TrackLinkCaConnect entity = new TrackLinkCaConnect();
        entity.stat = "1";
        // Host and port are left empty on failure instead of coming from getAddress.
        entity.host = "";
        entity.port = "";
        entity.cost = costToString(cost);
        entity.cause = describeError(e);
        entity.conn_state = getNetworkState();

        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        // hashChanged updates lastHashCode as a side effect, so it is only consulted once the
        // cause text is final.
        if (hashChanged(entity.cause)) {
            Tracker.INSTANCE.report(entity, "link_ca_connect", "quality", false);
        }
    }

    @Override
    public void onUserEvent(Object event) {
        // Dispatches on the runtime type of the event; any type not matched below is ignored
        // without a report.
        if (event instanceof HandshakeResult) {
            trackHandshake((HandshakeResult) event);
        } else if (event instanceof LoginResult) {
            trackLogin((LoginResult) event);
        } else if (event instanceof DecryptHandler.DecryptResult) {
            DecryptHandler.DecryptResult result = (DecryptHandler.DecryptResult) event;
            trackParseFail(result.msg, result.error);
        } else if (event instanceof BodyDecodeHandler.BodyDecodeResult) {
            BodyDecodeHandler.BodyDecodeResult result = (BodyDecodeHandler.BodyDecodeResult) event;
            trackParseFail(result.msg, result.error);
        } else if (event instanceof StateEvent) {
            int state = ((StateEvent) event).state;
            // State 0 is reported as a handshake timeout, 1 as a login timeout and 2 as a
            // subscribe timeout; any other value is ignored.
            if (state == 0) {
                trackHandshakeTimeout();
            } else if (state == 1) {
                trackLoginTimeout();
            } else if (state == 2) {
                trackSubscribeTimeout();
            }
        } else if (event instanceof ExtendedMsg) {
            trackSubscribe((ExtendedMsg) event);
        } else if (event instanceof RttEvent) {
            RttEvent rttEvent = (RttEvent) event;
            // Every RTT event updates NetQuality before the sampling check, so the score reflects
            // all samples even though few are reported.
            NetQuality.getInstance().update(new RttSample(rttEvent.rtt));
            // Only about 1% of RTT samples are reported.
            if (Math.random() <= 0.01) {
                TrackLinkCaConnRtt entity = new TrackLinkCaConnRtt();
                entity.rtt = String.valueOf(rttEvent.rtt);
                NetScore score = NetQuality.getInstance().getScore();
                entity.net_status = score.status();
                entity.net_score = String.valueOf(score.netScore);
                entity.stability_score = String.valueOf(score.stabilityScore);
                entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());
                Tracker.INSTANCE.report(entity, "link_ca_conn_rtt", "quality", false);
            }
        } else if (event instanceof MsgHeader) {
            MsgHeader msgHeader = (MsgHeader) event;
            TrackLinkCaBackup entity = new TrackLinkCaBackup();
            // The header fields are remapped: timestamp goes out as cost, code as msg_count, and
            // code is "200" when enabled, otherwise the header's content text.
            entity.cost = String.valueOf(msgHeader.timestamp);
            entity.code = msgHeader.enabled ? "200" : msgHeader.content;
            entity.conn_state = getNetworkState();
            entity.msg_count = String.valueOf(msgHeader.code);
            Tracker.INSTANCE.report(entity, "link_ca_backup", "quality", false);
        }
    }

    /**
     * stat is "0" on success and "1" otherwise. The cause is the hex result code on success as
     * well, and the handshake cost is fed to NetQuality as an RTT sample before the score is read.
     */
    public final void trackHandshake(HandshakeResult result) {
        TrackLinkCaHandshake entity = new TrackLinkCaHandshake();
        entity.stat = (result.success ? "0" : "1");
        HostAddress address = getAddress();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = costToString(result.cost);
        entity.cause = toHexCode(result.code);
        entity.conn_state = getNetworkState();

        NetQuality.getInstance().update(new RttSample(result.cost));
        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_handshake", "quality", false);
    }

    /**
     * A timeout is reported as a failed handshake with a fixed cost of 10000 and the same value is
     * fed as an RTT sample, so each timeout pulls the network score down as a very slow round
     * trip.
     */
    public final void trackHandshakeTimeout() {
        TrackLinkCaHandshake entity = new TrackLinkCaHandshake();
        entity.stat = "1";
        HostAddress address = getAddress();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = "10000";
        entity.cause = "timeout";
        entity.conn_state = getNetworkState();

        NetQuality.getInstance().update(new RttSample(10000.0));
        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_handshake", "quality", false);
    }

    /**
     * msg is dereferenced for every header field, so both decrypt and body-decode results must
     * carry a message. All UInt16 header values are reported as unsigned decimal text, and the
     * score is read but not updated.
     */
    public final void trackParseFail(Message2 msg, Throwable error) {
        TrackLinkCaParseFail entity = new TrackLinkCaParseFail();
        HostAddress address = getAddress();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cmd = portToString(msg.cmd.unsignedValue());
        entity.seq = String.valueOf(msg.seq);
        entity.version = portToString(msg.version.unsignedValue());
        entity.rescode = portToString(msg.code.unsignedValue());
        entity.body_len = portToString(msg.bodyLength.unsignedValue());
        entity.cause = describeError(error);
        entity.conn_state = getNetworkState();

        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_parse_fail", "quality", false);
    }

    public final void trackSubscribe(ExtendedMsg result) {
        HostAddress address = getAddress();
        // Only a sourceId equal to Subscriber.SUBSCRIBE_ACTION is reported as a subscribe; every
        // other value is reported as an unsubscribe. In both cases seq is reported as cost and
        // targetId as the hex cause.
        if (result.sourceId == Subscriber.SUBSCRIBE_ACTION) {
            TrackLinkCaSubscribe entity = new TrackLinkCaSubscribe();
            entity.stat = (result.flag ? "0" : "1");
            entity.host = address.host;
            entity.port = portToString(address.port);
            entity.cost = costToString(result.seq);
            entity.cause = toHexCode(result.targetId);
            entity.conn_state = getNetworkState();
            // Subscribe and unsubscribe reports carry no network score fields and leave NetQuality
            // unchanged.
            Tracker.INSTANCE.report(entity, "link_ca_subscribe", "quality", false);
        } else {
            TrackLinkCaUnsubscribe entity = new TrackLinkCaUnsubscribe();
            entity.stat = (result.flag ? "0" : "1");
            entity.host = address.host;
            entity.port = portToString(address.port);
            entity.cost = costToString(result.seq);
            entity.cause = toHexCode(result.targetId);
            entity.conn_state = getNetworkState();
            Tracker.INSTANCE.report(entity, "link_ca_unsubscribe", "quality", false);
        }
    }

    /**
     * Reported under the same event name as a failed subscribe, with the fixed cost 10000 and
     * cause "timeout", but unlike the handshake and login timeouts it adds no RTT sample.
     */
    public final void trackSubscribeTimeout() {
        HostAddress address = getAddress();

        TrackLinkCaSubscribe entity = new TrackLinkCaSubscribe();
        entity.stat = "1";
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = "10000";
        entity.cause = "timeout";
        entity.conn_state = getNetworkState();
        Tracker.INSTANCE.report(entity, "link_ca_subscribe", "quality", false);
    }

    /**
     * Built the same way as trackHandshake: stat from success, hex result code as cause, and the
     * login cost recorded as an RTT sample before the score is read.
     */
    public final void trackLogin(LoginResult result) {
        TrackLinkCaLogin entity = new TrackLinkCaLogin();
        entity.stat = (result.success ? "0" : "1");
        HostAddress address = getAddress();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = costToString(result.cost);
        entity.cause = toHexCode(result.code);
        entity.conn_state = getNetworkState();

        NetQuality.getInstance().update(new RttSample(result.cost));
        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_login", "quality", false);
    }

    /**
     * Mirrors trackHandshakeTimeout for login: fixed cost 10000, cause "timeout", and a 10000.0
     * RTT sample that lowers the score before it is reported.
     */
    public final void trackLoginTimeout() {
        TrackLinkCaLogin entity = new TrackLinkCaLogin();
        entity.stat = "1";
        HostAddress address = getAddress();
        entity.host = address.host;
        entity.port = portToString(address.port);
        entity.cost = "10000";
        entity.cause = "timeout";
        entity.conn_state = getNetworkState();

        NetQuality.getInstance().update(new RttSample(10000.0));
        NetScore score = NetQuality.getInstance().getScore();
        entity.net_status = score.status();
        entity.net_score = String.valueOf(score.netScore);
        entity.stability_score = String.valueOf(score.stabilityScore);
        entity.wait_score = String.valueOf(NetQuality.getInstance().getWaitScore());

        Tracker.INSTANCE.report(entity, "link_ca_login", "quality", false);
    }
}
