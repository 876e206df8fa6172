/** Stand-in for the date picker's DPCManager (the library is not served by any registry): only the members this app calls. */
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.ArrayList;
import java.util.List;

/** Holds the days ("year-month-day", numbers with or without leading zeros) to decorate. */
public class DPCManager {

    private static DPCManager sInstance;

    private final List<String> mDecorBG = new ArrayList<>();

    public static synchronized DPCManager getInstance() {
        if (sInstance == null) {
            sInstance = new DPCManager();
        }
        return sInstance;
    }

    public void setDecorBG(List<String> days) {
        mDecorBG.clear();
        mDecorBG.addAll(days);
    }

    /** The entry naming that day (month 1-12), or null. */
    public String findDecorBG(int year, int month, int day) {
        for (String entry : mDecorBG) {
            String[] parts = entry.trim().split("-");
            try {
                if (parts.length == 3 && Integer.parseInt(parts[0]) == year
                        && Integer.parseInt(parts[1]) == month && Integer.parseInt(parts[2]) == day) {
                    return entry;
                }
            } catch (NumberFormatException e) {
                // Not a date: never matches.
            }
        }
        return null;
    }
}
