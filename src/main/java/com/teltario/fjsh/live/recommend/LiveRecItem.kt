/*
 * Marker type for the entries held in the recommendation state lists.
 */
package com.teltario.fjsh.live.recommend

interface LiveRecItem
