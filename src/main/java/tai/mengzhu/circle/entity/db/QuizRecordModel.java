/*
 * LitePal-backed row that sums up one finished quiz: its type, the ids of the questions asked, the
 * correct and total counts, the score, the time taken, the points and when it was taken. Most
 * fields are write-only; only score and createTime have getters.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

public class QuizRecordModel extends LitePalSupport {
    private String quizType;
    /**
     * The ids are kept as one JSON string because a column holds a single value.
     */
    private String questionIdsJson;
    private int correctCount;
    private int totalCount;
    private int score;
    private int duration;
    private int points;
    private long createTime;

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public void setQuestionIdsJson(String questionIdsJson) {
        this.questionIdsJson = questionIdsJson;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
