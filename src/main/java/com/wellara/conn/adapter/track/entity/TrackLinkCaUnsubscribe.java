package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_unsubscribe": an unsubscribe and its outcome. All fields are sent as text.
 */
public class TrackLinkCaUnsubscribe {
    public String cause = "";
    public String conn_state = "";
    public String cost = "";
    public String host = "";
    public String port = "";
    public String stat = "";
}
