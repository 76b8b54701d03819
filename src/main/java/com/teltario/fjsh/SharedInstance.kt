/*
 * Declares an empty singleton object with no members.
 */
package com.teltario.fjsh

object SharedInstance
