/*
 * Implements ReportHandler without adding any members of its own.
 */
package report

import com.galleza.common.xolmedia.report.ReportHandler

class EmptyReport : ReportHandler
