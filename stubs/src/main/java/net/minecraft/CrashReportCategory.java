// Stand-in for Minecraft's CrashReportCategory.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    private final String title;
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public CrashReportCategory(String title) {
        this.title = title;
    }

    public CrashReportCategory setDetail(String name, CrashReportDetail<String> detail) {
        try {
            return setDetail(name, detail.call());
        } catch (Exception e) {
            // Only an Exception is caught here and stored as the value, while the game's class
            // catches any Throwable.
            return setDetail(name, e);
        }
    }

    public CrashReportCategory setDetail(String name, Object value) {
        entries.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return title + entries;
    }
}
