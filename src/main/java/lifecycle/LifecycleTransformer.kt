package lifecycle

/** The per-row lifecycle of list items, under the name the friend list uses. */
typealias LifecycleTransformer = ViewLifeOwner
