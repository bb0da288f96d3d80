/*
 * Serves the app's static learning content (courses, articles, guides, quiz questions, quotes,
 * topics, join-guide and constitution pages, and history events) from JSON files in the assets
 * data folder. One shared instance comes from getInstance. Each synchronized getter parses its
 * files through readAsset on its first call and keeps the list in a field, so later calls and the
 * find and random helpers reuse the same parsed objects. A missing or malformed file yields an
 * empty list, or the entries parsed before the error, and that result stays cached for the life of
 * the instance.
 */
package tai.mengzhu.circle.data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.content.Course;
import tai.mengzhu.circle.entity.content.Guide;
import tai.mengzhu.circle.entity.content.PageInfo;
import tai.mengzhu.circle.entity.content.Question;
import tai.mengzhu.circle.entity.content.Quote;
import tai.mengzhu.circle.entity.content.Topic;

/**
 * 内容数据仓库（静态数据，一次解析后缓存）
 */
public class ContentRepository {

    /**
     * Created lazily by getInstance; the private constructor prevents any other instance from
     * being made.
     */
    private static ContentRepository instance;

    public static ContentRepository getInstance() {
        // The first check skips the lock once the instance exists, and the second, inside the
        // lock, ensures that two threads racing on the first call create only one repository.
        if (instance == null) {
            synchronized (ContentRepository.class) {
                if (instance == null) {
                    instance = new ContentRepository();
                }
            }
        }
        return instance;
    }

    private ContentRepository() {
    }

    // ==================== 课程 ====================
    private List<Course> courses;

    /**
     * Concatenates the four course files in order, so a course's position follows file order and
     * then array order. The same mutable list is returned on every call, so a caller's changes are
     * seen by all later callers.
     */
    public synchronized List<Course> getCourses() {
        if (courses == null) {
            courses = new ArrayList<>();
            courses.addAll(parseCourses("data/courses_1.json"));
            courses.addAll(parseCourses("data/courses_2.json"));
            courses.addAll(parseCourses("data/courses_3.json"));
            courses.addAll(parseCourses("data/courses_4.json"));
        }
        return courses;
    }

    /**
     * Linear scan that returns the first course whose id matches, or null. An entry without an id
     * field was parsed as 0, so findCourse(0) can match such entries.
     */
    public Course findCourse(long id) {
        for (Course c : getCourses()) {
            if (c.getId() == id) return c;
        }
        return null;
    }

    public List<Course> findCoursesByCategory(String category) {
        List<Course> list = new ArrayList<>();
        for (Course c : getCourses()) {
            // Exact, case-sensitive match. optString filled the category with an empty string
            // rather than null when the field was missing, and a null argument matches nothing,
            // giving an empty list.
            if (c.getCategory().equals(category)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Parses one course file. An exception stops at the failing entry and keeps the courses before
     * it, and readAsset's empty-array fallback makes an unreadable file contribute nothing.
     */
    private List<Course> parseCourses(String assetPath) {
        List<Course> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(readAsset(assetPath));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Course c = new Course();
                c.setId(o.optLong("id"));
                c.setTitle(o.optString("title"));
                c.setCategory(o.optString("category"));
                c.setReadTime(o.optString("readTime"));
                c.setIntro(o.optString("intro"));

                List<Course.Chapter> chapters = new ArrayList<>();
                // A course with no chapters array still gets an empty, non-null chapter list.
                JSONArray chs = o.optJSONArray("chapters");
                if (chs != null) {
                    for (int j = 0; j < chs.length(); j++) {
                        JSONObject ch = chs.getJSONObject(j);
                        Course.Chapter chapter = new Course.Chapter();
                        chapter.setTitle(ch.optString("title"));
                        chapter.setContent(ch.optString("content"));
                        chapters.add(chapter);
                    }
                }
                c.setChapters(chapters);
                list.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ==================== 文章 ====================
    private List<Article> articles;

    /**
     * Parses articles.json once. On an exception the list keeps the entries read so far and, being
     * non-null, is never parsed again.
     */
    public synchronized List<Article> getArticles() {
        if (articles == null) {
            articles = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(readAsset("data/articles.json"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    Article a = new Article();
                    a.setId(o.optLong("id"));
                    a.setTitle(o.optString("title"));
                    a.setCategory(o.optString("category"));
                    a.setReadTime(o.optString("readTime"));
                    a.setIntro(o.optString("intro"));
                    a.setContent(o.optString("content"));
                    articles.add(a);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return articles;
    }

    public Article findArticle(long id) {
        for (Article a : getArticles()) {
            if (a.getId() == id) return a;
        }
        return null;
    }

    public List<Article> findArticlesByCategory(String category) {
        List<Article> list = new ArrayList<>();
        for (Article a : getArticles()) {
            if (a.getCategory().equals(category)) {
                list.add(a);
            }
        }
        return list;
    }

    // ==================== 指南 ====================
    private List<Guide> guides;

    /**
     * Guides stay in file order, and the date is kept as the raw string from the file.
     */
    public synchronized List<Guide> getGuides() {
        if (guides == null) {
            guides = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(readAsset("data/guides.json"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    Guide g = new Guide();
                    g.setId(o.optLong("id"));
                    g.setTitle(o.optString("title"));
                    g.setDate(o.optString("date"));
                    g.setContent(o.optString("content"));
                    guides.add(g);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return guides;
    }

    public Guide findGuide(long id) {
        for (Guide g : getGuides()) {
            if (g.getId() == id) return g;
        }
        return null;
    }

    // ==================== 题库 ====================
    private List<Question> questions;

    /**
     * Merges both question files into one list; entries with the same id from different files are
     * both kept.
     */
    public synchronized List<Question> getQuestions() {
        if (questions == null) {
            questions = new ArrayList<>();
            questions.addAll(parseQuestions("data/questions_1.json"));
            questions.addAll(parseQuestions("data/questions_2.json"));
        }
        return questions;
    }

    private List<Question> parseQuestions(String assetPath) {
        List<Question> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(readAsset(assetPath));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Question q = new Question();
                q.setId(o.optLong("id"));
                q.setType(o.optInt("type"));
                q.setQ(o.optString("q"));
                q.setA(o.optString("a"));
                q.setC(o.optString("c"));
                q.setE(o.optString("e"));

                List<String> options = new ArrayList<>();
                // Options come from the array under key o, and a question without it gets an empty
                // option list.
                JSONArray opts = o.optJSONArray("o");
                if (opts != null) {
                    for (int j = 0; j < opts.length(); j++) {
                        options.add(opts.getString(j));
                    }
                }
                q.setO(options);
                list.add(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 随机抽取 count 道题
     */
    public List<Question> randomQuestions(int count, String category) {
        List<Question> src = new ArrayList<>();
        for (Question q : getQuestions()) {
            // A null category selects every question; otherwise the c field must equal it exactly.
            if (category == null || q.getC().equals(category)) {
                src.add(q);
            }
        }
        // With no matching question, an empty list is returned whatever count was asked for.
        if (src.isEmpty()) return src;

        // 随机排序
        Collections.shuffle(src);
        List<Question> ret = new ArrayList<>();
        // 不足时重复抽取
        while (ret.size() < count) {
            ret.addAll(src);
        }
        // Copies the sublist so the caller gets an independent list. A count of 0 yields an empty
        // list, and a negative count makes subList throw.
        return new ArrayList<>(ret.subList(0, count));
    }

    // ==================== 名言 ====================
    private List<Quote> quotes;

    /**
     * Quotes carry no id and are reached only by position.
     */
    public synchronized List<Quote> getQuotes() {
        if (quotes == null) {
            quotes = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(readAsset("data/quotes.json"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    Quote q = new Quote();
                    q.setContent(o.optString("content"));
                    q.setFrom(o.optString("from"));
                    quotes.add(q);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return quotes;
    }

    public Quote getDailyQuote() {
        List<Quote> list = getQuotes();
        if (list.isEmpty()) return null;
        // Whole days since the epoch in UTC, so the chosen quote changes at UTC midnight rather
        // than local midnight.
        long day = System.currentTimeMillis() / (24L * 60 * 60 * 1000);
        // Cycles through the quotes one per day. For example, day 20000 with 7 quotes gives 20000
        // % 7 = 1, the second quote.
        int index = (int) (day % list.size());
        return list.get(index);
    }

    // ==================== 专题 ====================
    private List<Topic> topics;

    public synchronized List<Topic> getTopics() {
        if (topics == null) {
            topics = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(readAsset("data/topics.json"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    Topic t = new Topic();
                    t.setId(o.optLong("id"));
                    t.setTitle(o.optString("title"));
                    t.setDesc(o.optString("desc"));
                    t.setContent(o.optString("content"));
                    topics.add(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return topics;
    }

    public Topic findTopic(long id) {
        for (Topic t : getTopics()) {
            if (t.getId() == id) return t;
        }
        return null;
    }

    // ==================== 通用 ====================
    private String readAsset(String path) {
        // Reads the whole asset in 4 KB chunks and decodes it as UTF-8. On any failure it returns
        // an empty JSON array, so each parser simply produces no entries.
        try {
            InputStream is = App.getContext().getAssets().open(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    private List<PageInfo> joinGuidePages;
    private List<PageInfo> constitutionPages;

    /**
     * Each page list is parsed on its first request and cached separately from the other content.
     */
    public synchronized List<PageInfo> getJoinGuide() {
        if (joinGuidePages == null) {
            joinGuidePages = parsePageInfos("data/join_guide.json");
        }
        return joinGuidePages;
    }

    public synchronized List<PageInfo> getConstitution() {
        if (constitutionPages == null) {
            constitutionPages = parsePageInfos("data/constitution.json");
        }
        return constitutionPages;
    }

    private List<PageInfo> parsePageInfos(String assetPath) {
        List<PageInfo> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(readAsset(assetPath));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                PageInfo p = new PageInfo();
                p.setTitle(o.optString("title"));
                p.setContent(o.optString("content"));
                list.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ==================== 历史事件 ====================
    private List<tai.mengzhu.circle.entity.content.HistoryEvent> historyEvents;

    /**
     * Events stay in file order, and year is kept as the string from the file, so no numeric sort
     * happens here.
     */
    public synchronized List<tai.mengzhu.circle.entity.content.HistoryEvent> getHistory() {
        if (historyEvents == null) {
            historyEvents = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(readAsset("data/history.json"));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    tai.mengzhu.circle.entity.content.HistoryEvent h = new tai.mengzhu.circle.entity.content.HistoryEvent();
                    h.setYear(o.optString("year"));
                    h.setTitle(o.optString("title"));
                    h.setDesc(o.optString("desc"));
                    h.setDetail(o.optString("detail"));
                    historyEvents.add(h);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyEvents;
    }
}
