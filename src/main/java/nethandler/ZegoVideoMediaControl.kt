package nethandler

import com.galleza.common.xolmedia.report.ReportHandler

/**
 * The Zego media network report handler of XoLNetReport.
 */
class ZegoVideoMediaControl : ReportHandler
