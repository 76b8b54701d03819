/*
 * Holds a wallet's gold and point balances as two integers.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

class WalletDataBean(val gold: Int, val point: Int) : ProguardKeep
