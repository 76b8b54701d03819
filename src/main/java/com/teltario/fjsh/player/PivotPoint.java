package com.teltario.fjsh.player;

/**
 * Positions are points in view coordinates; pivotMatrix maps each one to a fixed point.
 */
public enum PivotPoint {
    LEFT_TOP, //左上
    LEFT_CENTER, //左中
    LEFT_BOTTOM, //左下

    CENTER_TOP, //居上
    CENTER, //中心
    CENTER_BOTTOM, //居下

    RIGHT_TOP, //右上
    RIGHT_CENTER, //右中
    RIGHT_BOTTOM, //右下
}
