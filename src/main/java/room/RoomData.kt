package room

/**
 * The room id of a 1v1 link and the users in it.
 */
data class RoomData(
    val roomId: String,
    val users: List<RoomUser>,
)
