package tech.fenmeria.tracker.model;

/**
 * Log type of a tracked event, sent as its lowercase name.
 */
public enum LogType {
    Click("click"), Visit("visit"), Basic("basic"), Quality("quality"), Action("action"), Batch("batch"), Other("other");

    private final String typeName;

    LogType(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return typeName;
    }

    public static String getName(LogType type) {
        return type.typeName;
    }
}
