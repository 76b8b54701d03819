package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_login": a login on the connection and its outcome. All fields are sent as text.
 */
public class TrackLinkCaLogin {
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
