/*
 * Enumerates four kinds: Rectangle, Circle, Oval and RealName.
 */
package com.teltario.fjsh.view

enum class LightType {
    Rectangle, Circle, Oval,RealName
}
