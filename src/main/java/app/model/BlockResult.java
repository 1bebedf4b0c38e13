/*
 * An immutable boolean outcome whose equality and hash depend on isBlock alone.
 */
package app.model;

public final class BlockResult {

    public final boolean isBlock;

    public BlockResult() {
        this.isBlock = true;
    }

    public BlockResult(boolean isBlock, int flags) {
        // When bit 1 of flags is set, the argument is ignored and true is stored, which is the
        // same value the no-arg constructor gives. For example (false, 1) yields true, while
        // (false, 0) yields false.
        this.isBlock = (flags & 1) != 0 ? true : isBlock;
    }

    public String toString() {
        return "BlockResult(isBlock=" + isBlock + ')';
    }

    public int hashCode() {
        return isBlock ? 1 : 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if(other instanceof BlockResult) {
                BlockResult that = (BlockResult) other;
                if (isBlock != that.isBlock) {
                    return false;
                } else return true;
            }else
                return false;
        }
    }
}
