package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_parse_fail": a packet that could not be decoded. All fields are sent as text.
 */
public class TrackLinkCaParseFail {
    public String body_len = "";
    public String cause = "";
    public String cmd = "";
    public String conn_state = "";
    public String host = "";
    public String net_score = "";
    public String net_status = "";
    public String port = "";
    public String rescode = "";
    public String seq = "";
    public String stability_score = "";
    public String version = "";
    public String wait_score = "";
}
