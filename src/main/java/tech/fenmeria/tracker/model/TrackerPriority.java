package tech.fenmeria.tracker.model;

/**
 * Upload priority of a tracked event.
 */
public enum TrackerPriority {
    Core, Important, Normal
}
