package event

/**
 * Posted on LiveEventBus "change_tab" to switch the home screen's tab (e.g. "msg", "rec").
 */
class ChangeTabEvent(val tab: String)
