package com.wellara.conn.adapter.network;

import java.util.List;

/**
 * The /time/getconfig answer (a flat object): the long-connection servers as "ip:port", the HTTP
 * fallback URIs and the timeouts in seconds.
 */
public class ConnConfigResponse {
    public int dm_error;
    public String error_msg;
    public List<String> single_ips;
    public String[] single_backup_uri;
    public int connect_timeout;
    public int handshake_timeout;
    public int login_timeout;
    public int heartbeat_interval;
    public int subscribe_timeout;
    public int backup_connect_timeout;
    public int backup_read_timeout;
}
