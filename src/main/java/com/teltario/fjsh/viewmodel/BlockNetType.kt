/*
 * Two-value result marker, SUCCESS or FAIL, carrying no data.
 */
package com.teltario.fjsh.viewmodel

enum class BlockNetType() {
    SUCCESS,
    FAIL;
}
