package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_conn_rtt": one sampled round-trip time. All fields are sent as text.
 */
public class TrackLinkCaConnRtt {
    public String net_score = "";
    public String net_status = "";
    public String rtt = "";
    public String stability_score = "";
    public String wait_score = "";
}
