// Stand-in for Minecraft's CrashReport: a titled error with categories of details.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashReportCategory> details = new ArrayList<>();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable exception, String title) {
        return new CrashReport(title, exception);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        details.add(category);
        return category;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        // This stub's text is only the title, the exception and the categories; the game builds
        // its long crash report text in other methods.
        return title + ": " + exception + details;
    }
}
