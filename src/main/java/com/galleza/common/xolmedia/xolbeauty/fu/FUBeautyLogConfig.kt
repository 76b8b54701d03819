/*
 * Declares an empty class with no members or behavior.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

class FUBeautyLogConfig
