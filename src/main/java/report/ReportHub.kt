/*
 * Implements ReportHandler and adds only an empty companion object.
 */
package report

import com.galleza.common.xolmedia.report.ReportHandler

class ReportHub : ReportHandler {
    companion object
}
