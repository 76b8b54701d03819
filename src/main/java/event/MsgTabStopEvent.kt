package event

/** Bus event ("msg_tab_stop_key"): the message tab should stop its running work. */
class MsgTabStopEvent
