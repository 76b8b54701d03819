package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_conn_break": the long connection broke. All fields are sent as text.
 */
public class TrackLinkCaConnBreak {
    public String cause = "";
    public String conn = "";
    public String conn_state = "";
    public String host = "";
    public String net_score = "";
    public String net_status = "";
    public String port = "";
    public String stability_score = "";
    public String wait_score = "";
}
