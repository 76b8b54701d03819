package nethandler

import com.galleza.common.xolmedia.report.ReportHandler

/**
 * Default network report handler of XoLNetReport.
 */
class DefaultReportHandler : ReportHandler
