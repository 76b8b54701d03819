package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "push_link_ack": push tasks acknowledged. All fields are sent as text.
 */
public class TrackPushLinkAck {
    public String taskid = "";
    public String uid = "";
}
