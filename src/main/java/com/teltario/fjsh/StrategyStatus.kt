/*
 * Lists three states: idle, empty, and a network error.
 */
package com.teltario.fjsh

enum class StrategyStatus {
    IDLE,
    EMPTY,
    NETWORK_ERROR
}
