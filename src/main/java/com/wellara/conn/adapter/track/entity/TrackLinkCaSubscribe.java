package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_subscribe": a subscribe and its outcome. All fields are sent as text.
 */
public class TrackLinkCaSubscribe {
    public String cause = "";
    public String conn_state = "";
    public String cost = "";
    public String host = "";
    public String port = "";
    public String stat = "";
}
