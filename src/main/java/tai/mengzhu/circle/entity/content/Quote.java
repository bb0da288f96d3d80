/*
 * Write-only bean holding a quote's text and where it is from; it has no getters.
 */
package tai.mengzhu.circle.entity.content;

public class Quote {
    private String content;
    private String from;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
