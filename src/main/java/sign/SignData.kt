package sign

/**
 * The FaceUnity auth pack the beauty engine registers with. A placeholder: the licence issued by
 * FaceUnity is not part of the project (the FaceUnity SDK here is a stand-in).
 */
object SignData {
    private val PLACEHOLDER = "faceunity-authpack-placeholder".toByteArray()

    fun load(): ByteArray = PLACEHOLDER.copyOf()
}
