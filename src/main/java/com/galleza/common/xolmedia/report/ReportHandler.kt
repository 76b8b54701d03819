package com.galleza.common.xolmedia.report

/**
 * Element type of XoLNetReport handler lists; it declares no members.
 */
interface ReportHandler {

}
