package com.teltario.fjsh.bean;

/**
 * 空的占位类
 */

public final class EmptyBeanHolder {
}
