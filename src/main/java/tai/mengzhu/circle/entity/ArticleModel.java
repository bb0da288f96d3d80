/*
 * Plain holder of an article's image reference and title as public fields.
 */
package tai.mengzhu.circle.entity;

public class ArticleModel {
    public String img;
    public String title;
}
