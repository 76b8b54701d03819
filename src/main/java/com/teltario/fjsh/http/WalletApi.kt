package com.teltario.fjsh.http

import com.teltario.fjsh.bean.WalletDataBean
import com.teltario.fjsh.bean.WalletStatusBean
import com.cynorex.network.BaseModel
import retrofit2.http.*

/**
 * 虚拟币钱包相关接口
 */
interface WalletApi {

    /**
     * 查询零钱状态
     */
    @GET("api/loosecoin/query_status")
    suspend fun queryStatus(): BaseModel<WalletStatusBean>

    /**
     * 获取虚拟币钱包余额信息
     */
    @GET("api/loosecoin/balance")
    suspend fun getBalance(): BaseModel<WalletDataBean>


}
