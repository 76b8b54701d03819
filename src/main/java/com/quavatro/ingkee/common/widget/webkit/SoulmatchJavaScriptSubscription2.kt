/*
 * Turns a JSON message from the web page into a typed bridge action. It reads the "action" field
 * with JSONObject, logs it, then picks a target class by exact string match and has Gson parse the
 * whole message into that class. In a named branch, a parse failure yields null, and the exception
 * is logged only in test flavor builds. An unrecognized name wraps the raw message in
 * LegacyAction. Callers must therefore handle a null result, a LegacyAction and an exception from
 * the first JSON read.
 */
package com.quavatro.ingkee.common.widget.webkit

import com.teltario.fjsh.util.getGson
import org.json.JSONObject
import logging.Logger2
import tech.fenmeria.config.InkeConfig

/**
 * As a function object it can be passed wherever a (String) -> BaseAction? is expected, and it
 * holds no state between calls.
 */
object SoulmatchJavaScriptSubscription2 : (String) -> SoulmatchJavaScript.BaseAction? {
    override fun invoke(msg: String): SoulmatchJavaScript.BaseAction? {
        // getString throws JSONException when msg is not valid JSON or has no "action" key, and
        // nothing here catches it, so it reaches the caller. A non-string value is coerced to
        // text: {"action":5} gives "5", which matches no branch and becomes a LegacyAction.
        val actionName: String = JSONObject(msg).getString("action") ?: ""
        // Logged before dispatch, so the JsBridge log records the name of every message that got
        // past the read, including names that go to LegacyAction.
        Logger2.info("JsBridge", "action=$actionName")
        // Matching is exact and case-sensitive. "album" selects UserAlbumAction, but "Album"
        // matches no branch and falls through to LegacyAction. The when is the return value, so
        // each branch's last expression is the result.
        return when (actionName) {
            "get_yidun_token" -> {
                // Gson parses the full message, not just the action name, so the other JSON fields
                // fill the properties of the target class, and fields the class does not declare
                // are ignored.
                val action = try {
                    // This can still throw even though JSONObject already accepted the text. For
                    // example, text where the class declares a number makes Gson fail, and that
                    // failure is caught below.
                    getGson().fromJson(msg, SoulmatchJavaScript.GetYidunToken::class.java)
                } catch (e: Exception) {
                    // Only test flavor builds log the exception text; in other builds the failure
                    // is silent and shows only as a null result.
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    // Null here means a recognized action whose body failed to parse. This differs
                    // from LegacyAction, which marks a name that no branch recognized.
                    null
                }
                // The try expression's value, either the parsed action or null, becomes the branch
                // result and is returned from invoke.
                action
            }
            "userdaily" -> {
                // Every later named branch repeats the same parse-or-null steps; only the target
                // class changes, so adding an action means adding one more branch of this shape.
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.UserDailyAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "userpage" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.UserPageAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "album" -> {
                val action =  try {
                    // "album" maps to UserAlbumAction; the name of the action string and the name
                    // of the class need not match.
                    getGson().fromJson(msg, SoulmatchJavaScript.UserAlbumAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "messagepage" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.GoToMessagePageAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "linkanonymous" -> {
                // "linkanonymous" and "videolinkanonymous" are separate branches, and because
                // matching is exact, neither name can select the other's class.
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.LinkMatchAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "videolinkanonymous" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.VideoLinkMatchAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "chat_invite" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.ChatInviteAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "discoverlist" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.DiscoverListAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "chargedialog" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.ChargeDialogAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "qxmsg" -> {
                // "qxmsg" and "qxqyy" differ only in their last letters, so a typo from the page
                // would route the message to LegacyAction and not to the other class.
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.QXMSGAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "qxqyy" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.QXQYYAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "userinvite" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.UserInviteAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "userverify" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.UserVerifyAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "save_h5_log" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.SaveH5LogAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "clipboard" -> {
                val action =  try {
                    // "clipboard" parses into ClibAction.
                    getGson().fromJson(msg, SoulmatchJavaScript.ClibAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "save_photo" -> {
                val action =  try {
                    // "save_photo" parses into SaveH5PhotoAction, separate from "save_h5_log"
                    // above.
                    getGson().fromJson(msg, SoulmatchJavaScript.SaveH5PhotoAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "system_notification_setting" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.SettingNotifyAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "system_overlay_setting" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.SettingOverlayAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "zmcertification" -> {
                val action =  try {
                    // "zmcertification" parses into ZMXYAction, the owner type that
                    // ZMXYActionCallback takes when it answers the web view.
                    getGson().fromJson(msg, SoulmatchJavaScript.ZMXYAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "timelinepost" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.TimelinePostAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "timelinerecommend" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.TimelineRecommendAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "newWebAction" -> {
                // "newWebAction" is camel case, unlike most names here, so "newwebaction" sent by
                // the page would fall through to LegacyAction.
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.NewWebAct::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "immla" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.IMMLAAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "go_guard" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.GoGuard::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "issupportaction" -> {
                // "issupportaction" is one more named branch like the others, so it gives a typed
                // IsSupportAction or null and never a LegacyAction.
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.IsSupportAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "playspine" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.SpineAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "webBackAction" -> {
                val action =  try {
                    // "webBackAction" parses into CloseWebView.
                    getGson().fromJson(msg, SoulmatchJavaScript.CloseWebView::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "createvoicecard" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.CreateVoiceCardAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "showLoveLetterDialog" -> {
                val action =  try {
                    // "showLoveLetterDialog" is camel case and must arrive with exactly this
                    // casing to reach ShowLoveLetterAction.
                    getGson().fromJson(msg, SoulmatchJavaScript.ShowLoveLetterAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "show_charge_act_dialog" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.ShowChargeActDialog::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "playsvg" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.SVGAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "show_native_toast" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.ShowNativeToastAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                action
            }
            "userprofile" -> {
                val action =  try {
                    getGson().fromJson(msg, SoulmatchJavaScript.UserProfileAction::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.error(e.toString())
                    }
                    null
                }
                // After this last named branch, any other name, such as "Album" or "5", reaches
                // the else branch. That branch wraps the raw message in LegacyAction and never
                // returns null.
                action
            }
            else -> SoulmatchJavaScript.LegacyAction(msg)
        }
    }
}
