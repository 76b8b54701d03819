package app.metadata

/**
 * Root of the metadata descriptors: every element the reader describes is a Descriptor.
 */
interface Descriptor
