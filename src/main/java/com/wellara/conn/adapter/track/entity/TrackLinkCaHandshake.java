package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_handshake": a handshake and its outcome. All fields are sent as text.
 */
public class TrackLinkCaHandshake {
    public String cause = "";
    public String conn_state = "";
    public String cost = "";
    public String host = "";
    public String net_score = "";
    public String net_status = "";
    public String port = "";
    public String stability_score = "";
    public String stat = "";
    public String wait_score = "";
}
