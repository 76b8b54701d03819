/*
 * A HandlerThread named for APM work, running at background priority.
 */
package com.galleza.common.apm.apmcore.utils

import android.os.HandlerThread
import android.os.Process

class WorkerHandlerThread : HandlerThread("APM.HandlerThread", Process.THREAD_PRIORITY_BACKGROUND)
