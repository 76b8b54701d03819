package com.wellara.conn.adapter.track.entity;

/**
 * Quality track "link_ca_backup": a backup-link header seen on the connection. All fields are sent as text.
 */
public class TrackLinkCaBackup {
    public String code = "";
    public String conn_state = "";
    public String cost = "";
    public String msg_count = "";
}
