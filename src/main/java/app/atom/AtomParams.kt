package app.atom

/** The atom parameters that HTTP requests carry. */
object AtomParams {
    fun getParams(): Map<String, String> = AtomManager2.getInstance().info.toParamMap()
}
