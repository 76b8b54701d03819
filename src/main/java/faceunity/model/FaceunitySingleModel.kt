/*
 * Subclasses BaseSingleModel with a null constructor argument and adds no members of its own.
 */
package faceunity.model

import com.faceunity.core.model.BaseSingleModel

class FaceunitySingleModel protected constructor() : BaseSingleModel(null)
