/*
 * LitePal-backed row for a question in the wrong book. It keeps a copy of the question's fields,
 * the answer that was given, when the row was added and a removal flag. Because of the copy, the
 * book can show a question without looking it up again.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

/**
 * removed is 1 once the question has left the wrong book.
 */
public class WrongQuestionModel extends LitePalSupport {
    /**
     * Links the row back to the id of the Question it copies.
     */
    private long questionId;
    private int type;
    private String q;
    /**
     * A Question's option list flattened into one JSON string, since a column holds a single
     * value.
     */
    private String oJson;
    private String a;
    private String c;
    private String e;
    /**
     * Stored exactly as given; the letters are not sorted here, so comparing it with a needs the
     * same order-free check as Question.isCorrect.
     */
    private String myAnswer;
    private long createTime;
    private int removed;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getOJson() {
        return oJson;
    }

    public void setOJson(String oJson) {
        this.oJson = oJson;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }
}
