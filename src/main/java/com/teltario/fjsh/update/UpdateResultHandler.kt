/*
 * Takes the raw update response and parses it either synchronously or through a callback,
 * depending on what the proxy reports. The result is then routed: an ignored version or a missing
 * cache dir becomes an error, and otherwise findNewVersion is called. Parse exceptions and null
 * entities are reported as error 2006.
 */
package com.teltario.fjsh.update

import android.text.TextUtils
import com.galleza.common.appupdate.entity.UpdateEntity
import com.galleza.common.appupdate.UpdateUtils
import com.galleza.common.appupdate.XUpdate
import com.galleza.common.appupdate.proxy.IUpdateChecker
import com.galleza.common.appupdate.proxy.IUpdateParseCallback
import com.galleza.common.appupdate.proxy.IUpdateProxy

class UpdateResultHandler : IUpdateChecker() {

    override fun processCheckResult(result: String, updateProxy: IUpdateProxy) {
      try {
        if (updateProxy.isAsyncParser()) {
          updateProxy.parseJson(result, object : IUpdateParseCallback {
            override fun onParseResult(updateEntity: UpdateEntity?) {
              handleEntity(updateEntity, result, updateProxy)
            }
          })
        } else {
          val updateEntity = updateProxy.parseJson(result)
          handleEntity(updateEntity, result, updateProxy)
        }
      } catch (e: Exception) {
        e.printStackTrace()
        // Any exception thrown while parsing or handling ends here as error 2006 with its message.
        XUpdate.onUpdateError(2006, e.message)
      }
    }

    companion object{
      fun handleEntity(updateEntity: UpdateEntity?, result: String, updateProxy: IUpdateProxy) {
        if (updateEntity != null) {
          // Checked in order: an ignored version gives 2007, then an empty apk cache dir gives
          // 2008; only after both checks pass is the new version passed on.
          if (updateEntity.isHasUpdate) {
            if (UpdateUtils.isIgnoreVersion(
                updateProxy.getContext(), updateEntity.getVersionName()
              )
            ) {
              XUpdate.onUpdateError(2007)
            } else if (TextUtils.isEmpty(updateEntity.getApkCacheDir())) {
              XUpdate.onUpdateError(2008)
            } else {
              updateProxy.findNewVersion(updateEntity, updateProxy)
            }
          } else {
            // When there is no update, the entity still reaches findNewVersion, marked as not
            // silent, so the prompt path still runs.
            updateEntity.setIsSilent(false)
            updateProxy.findNewVersion(updateEntity, updateProxy)
          }
        } else {
          XUpdate.onUpdateError(2006, "json:$result")
        }
      }
    }
  }
