/*
 * Describes one program with text fields, int counters, two long timestamps and three per-user
 * flags, on top of KeyedItem's key fields. Every accessor only stores or returns its field, so
 * nothing is derived: formatedTime, the flags and the counters hold whatever callers last set. The
 * Firebase IgnoreExtraProperties annotation makes the database mapper ignore stored properties
 * that match no member when it reads data into this class.
 */
package com.obmelio.model;

@com.google.firebase.database.IgnoreExtraProperties
public class ProgramDetail extends KeyedItem {
    /**
     * The *_time strings are kept as text beside the long time field, and nothing here parses or
     * compares them.
     */
    private String category;
    private String category_time;
    /**
     * The int counters default to 0 when unset and would wrap to negative past Integer.MAX_VALUE
     * if increments ever reached it.
     */
    private int comments;
    private String description;
    private int downloads;
    private int favorites;
    /**
     * Setting time does not refresh formatedTime, so callers that change one must update the
     * other.
     */
    private String formatedTime;
    private String image;
    private String link;
    private String name;
    private String program_time;
    private int shares;
    private String subject;
    private String subject_time;
    private long time;
    private int views;

    /**
     * These are the same three flags as in UserItemState, all false until set. The getters are
     * isDownloaded, isFavorited and isOpened, while the setters carry an Is prefix (for example
     * setIsDownloaded), so a rename must touch both names.
     */
    private boolean isDownloaded;
    private boolean isFavorited;
    private boolean isOpened;

    /**
     * updated is a long that defaults to 0 and is separate from time; no unit is enforced here.
     */
    private long updated;

    public String getCategory() {
        return category;
    }

    public String getCategory_time() {
        return category_time;
    }

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getProgram_time() {
        return program_time;
    }

    public int getShares() {
        return shares;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_time() {
        return subject_time;
    }

    public long getTime() {
        return time;
    }

    public long getUpdated() {
        return updated;
    }

    public int getViews() {
        return views;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_time(String category_time) {
        this.category_time = category_time;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setIsFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public void setIsOpened(boolean opened) {
        isOpened = opened;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgram_time(String program_time) {
        this.program_time = program_time;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_time(String subject_time) {
        this.subject_time = subject_time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
