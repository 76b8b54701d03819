/*
 * Response body of the offline check, carrying one integer log_flag.
 */
package com.teltario.fjsh.push

import tech.fenmeria.network.model.BaseModel

class CheckOfflineResult(val log_flag: Int) : BaseModel()
