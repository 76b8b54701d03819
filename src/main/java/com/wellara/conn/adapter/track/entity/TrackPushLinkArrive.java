package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "push_link_arrive": push tasks arrived. All fields are sent as text.
 */
public class TrackPushLinkArrive {
    public String taskid = "";
    public String uid = "";
}
