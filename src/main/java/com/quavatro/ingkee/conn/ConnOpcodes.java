/*
 * Unsigned 16-bit request command codes for the connection layer, each created once as a static
 * constant.
 */
package com.quavatro.ingkee.conn;

import com.wellara.conn.core.uint.UInt16;

public class ConnOpcodes {
    final static public UInt16 CMD_REQUEST_2 = UInt16.of(2);
    final static public UInt16 CMD_REQUEST_3 = UInt16.of(3);

    final static public UInt16 CMD_REQUEST_21 = UInt16.of(21);
}
