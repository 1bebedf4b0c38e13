/*
 * An immutable pair of an integer id and a title string, with value equality over both fields.
 */
package app.model;

// 退会理由リスト
public final class SecessionOption {

    public final int id;
    public final  String title;

    public SecessionOption(int id, String title) {
        super();
        this.id = id;
        this.title = title;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("SecessionOption(id=").append(this.id).append(", title=").append(this.title).append(')');
        return builder.toString();
    }
    public int hashCode()  {
        // Computes 31 * id + the title hash, so the same title under different ids hashes
        // differently. A null title throws NullPointerException here.
        return this.id * 31 + this.title.hashCode();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SecessionOption) {
                SecessionOption that = (SecessionOption)object;
                // The cheap integer comparison runs before the string comparison.
                if (this.id != that.id) {
                    return false;
                } else if (!java.util.Objects.equals(this.title, that.title)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
