/*
 * Holds one piece of text as an immutable value. equals and hashCode depend only on content, so
 * two articles with equal text are interchangeable as map keys or set members.
 */
package app.model;

public final class Article {

    public final  String content;

    public Article(String content) {
        super();
        this.content = content;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("Article(content=").append(this.content).append(')');
        return builder.toString();
    }
    public int hashCode() {
        // Calls content.hashCode() directly, so a null content throws NullPointerException here,
        // even though equals accepts null through Objects.equals.
        return this.content.hashCode();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Article) {
                Article that = (Article)object;
                if (!java.util.Objects.equals(this.content, that.content)) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
