/*
 * Subclasses BaseSingleModel, passing null to its base constructor.
 */
package app.model

import com.faceunity.core.model.BaseSingleModel

class SingleModelImpl protected constructor()
    : BaseSingleModel(null)
