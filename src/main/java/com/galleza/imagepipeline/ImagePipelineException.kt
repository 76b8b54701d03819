/*
 * Message-only exception that the image optimizer throws for each failed step.
 */
package com.galleza.imagepipeline

class ImagePipelineException(msg: String) : Exception(msg)
