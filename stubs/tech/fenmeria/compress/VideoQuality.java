// Stand-in for the video compression library's quality levels, which no registry serves.
package tech.fenmeria.compress;

public enum VideoQuality {
    MEDIUM
}
