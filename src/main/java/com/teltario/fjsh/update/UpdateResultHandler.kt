package com.teltario.fjsh.update

import android.text.TextUtils
import com.galleza.common.appupdate.entity.UpdateEntity
import p5.g_2
import q5.c_2
import s5.d_2

class UpdateResultHandler : c_2() {

    override fun h(result: String, updateProxy: g_2) {
      // Any exception here is reported as error 2006 with its message instead of propagating.
      try {
        if (updateProxy.d()) {
          updateProxy.b(result, UpdateItem(result, updateProxy))
        } else {
          val updateEntity = updateProxy.e(result)
          handleEntity(updateEntity, result, updateProxy)
        }
      } catch (e: Exception) {
        e.printStackTrace()
        k5.c_2.o(2006, e.message)
      }
    }

    companion object{
      fun handleEntity(updateEntity: UpdateEntity?, result: String, updateProxy: g_2) {
        if (updateEntity != null) {
          // An available update reaches updateProxy.g only if neither check stops it with 2007 or
          // 2008.
          if (updateEntity.isHasUpdate) {
            if (d_2.o(
                updateProxy.getContext(), updateEntity.getVersionName()
              )
            ) {
              k5.c_2.n(2007)
            } else if (TextUtils.isEmpty(updateEntity.getApkCacheDir())) {
              k5.c_2.n(2008)
            } else {
              updateProxy.g(updateEntity, updateProxy)
            }
          } else {
            updateEntity.setIsSilent(false)
            updateProxy.g(updateEntity, updateProxy)
          }
        } else {
          // A null entity reports 2006 with the raw json attached.
          k5.c_2.o(2006, "json:$result")
        }
      }
    }
  }
