/*
 * Holds one immutable isShow flag, with equals, hashCode and toString built on it alone.
 */
package app.model;


public final class NewsWindow {
    public NewsWindow(boolean isShow) {
        this.isShow = isShow;
    }

    public final boolean isShow;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsWindow)) {
            return false;
        }
        NewsWindow other = (NewsWindow) obj;
        return this.isShow == other.isShow;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which keeps it consistent with equals.
        return this.isShow ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("NewsWindow(isShow=").append(this.isShow).append(')').toString();
    }
}
