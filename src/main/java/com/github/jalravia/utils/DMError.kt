package com.github.jalravia.utils

/**
 * A tracker upload the server answered with an error code (dm_error) other than 0.
 */
class DMError(val errorCode: Int, val errorMsg: String?) : Exception("dm_error=$errorCode, error_msg=$errorMsg")
