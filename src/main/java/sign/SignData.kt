package sign

/**
 * The FaceUnity auth pack the beauty engine registers with. Empty: the licence issued by FaceUnity is
 * not part of the project, so the engine's registration is refused (the FaceUnity SDK here is a stand-in).
 */
object SignData {
    fun load(): ByteArray = ByteArray(0)
}
