package com.teltario.fjsh.base;

/**
 * 空的占位类
 */

public final class EmptyBaseL {}
