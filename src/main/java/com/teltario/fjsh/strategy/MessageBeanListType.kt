/*
 * Gson type token that lets a JSON array be deserialized as a List of MessageBean.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean
import com.google.gson.reflect.TypeToken

class MessageBeanListType : TypeToken<List<MessageBean>>()
