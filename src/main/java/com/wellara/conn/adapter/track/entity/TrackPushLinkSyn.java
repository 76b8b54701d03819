package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "push_link_syn": the ack result of push tasks. All fields are sent as text.
 */
public class TrackPushLinkSyn {
    public String cause = "";
    public String stat = "";
    public String taskid = "";
    public String uid = "";
}
