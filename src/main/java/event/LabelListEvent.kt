package event

/** Bus event ("meet_data_key"): the uids of the users whose label is 1 or 2. */
class LabelListEvent(val list: List<Int>) {
    fun uids(): List<Int> = list
}
