package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

import tai.mengzhu.circle.entity.db.PointDetailModel;

public class StudyStats {

    private static final String PREF_NAME = "team_prefs";

    /**
     * Every counter in this class lives in this one private preferences file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getStudySeconds(Context context) {
        return getPrefs(context).getInt("study_seconds", 0);
    }

    public static void addStudySeconds(Context context, int seconds) {
        int current = getStudySeconds(context);
        // Each add method reads the current value and writes the sum back with apply, which
        // updates memory at once and writes to disk in the background.
        getPrefs(context).edit().putInt("study_seconds", current + seconds).apply();
    }

    public static int getCheckinDays(Context context) {
        return getPrefs(context).getInt("checkin_days", 0);
    }

    public static String getLastCheckDate(Context context) {
        return getPrefs(context).getString("last_check_date", "");
    }

    /**
     * Allows at most one check-in per calendar day by comparing today's date string with the
     * stored one, returning false on a repeat. The day count is cumulative and is never reset when
     * a day is missed.
     */
    public static boolean checkIn(Context context) {
        String today = DateUtils.today();
        String last = getLastCheckDate(context);
        if (today.equals(last)) return false;
        int days = getCheckinDays(context) + 1;
        getPrefs(context).edit().putInt("checkin_days", days).putString("last_check_date", today).apply();
        return true;
    }

    public static int getTotalPoints(Context context) {
        return getPrefs(context).getInt("total_points", 0);
    }

    public static void addPoints(Context context, int points, String action) {
        int total = getTotalPoints(context) + points;
        // The stored total is clamped at 0, while the detail row records the full amount. With 30
        // points, addPoints(-50) stores 0 and logs a type 2 row of 50.
        getPrefs(context).edit().putInt("total_points", Math.max(0, total)).apply();

        PointDetailModel model = new PointDetailModel();
        // Zero counts as a gain (type 1). Points are stored as a magnitude, and the type carries
        // the sign.
        model.setType(points >= 0 ? 1 : 2);
        model.setAction(action);
        model.setPoints(Math.abs(points));
        model.setCreateTime(System.currentTimeMillis());
        model.save();
    }

    public static int getQuizCount(Context context) {
        return getPrefs(context).getInt("quiz_count", 0);
    }

    public static void addQuizCount(Context context, int delta) {
        int current = getQuizCount(context);
        getPrefs(context).edit().putInt("quiz_count", current + delta).apply();
    }

    public static int getCorrectCount(Context context) {
        return getPrefs(context).getInt("correct_count", 0);
    }

    public static void addCorrectCount(Context context, int delta) {
        int current = getCorrectCount(context);
        getPrefs(context).edit().putInt("correct_count", current + delta).apply();
    }

    /**
     * 是否今日已完成每日一练
     */
    public static boolean isDailyQuizDoneToday(Context context) {
        String today = DateUtils.today();
        // Compares date strings, so the flag lapses at local midnight without any explicit reset.
        return today.equals(getPrefs(context).getString("last_daily_quiz_date", ""));
    }

    public static void markDailyQuizDone(Context context) {
        getPrefs(context).edit().putString("last_daily_quiz_date", DateUtils.today()).apply();
    }
}
