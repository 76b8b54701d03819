package util;

/** The log level the connection code runs at. */
public enum Environment {
    DEFAULT, DEBUG, RELEASE
}
