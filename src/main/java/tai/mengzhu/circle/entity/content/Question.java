package tai.mengzhu.circle.entity.content;

import java.util.Arrays;
import java.util.List;

/**
 * type 2 is multiple choice: its answer a holds every right letter, e.g. "AC".
 */
public class Question {
    private long id;
    private int type;
    private String q;
    private List<String> o;
    private String a;
    private String c;
    private String e;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public List<String> getO() {
        return o;
    }

    public void setO(List<String> o) {
        this.o = o;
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

    /**
     * A multi-choice answer is kept in tap order ("CA" for C then A), so the letters are compared
     * regardless of order; no answer is wrong.
     */
    public boolean isCorrect(String answer) {
        if (answer == null || answer.isEmpty()) return false;
        // a must be set, because a null answer key throws here. Single-letter answers sort to
        // themselves, so one comparison serves every type.
        return sortLetters(answer).equals(sortLetters(a));
    }

    /**
     * "CA" becomes "AC". Repeated letters are kept, so "AAC" does not match "AC".
     */
    private static String sortLetters(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
