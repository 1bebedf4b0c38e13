/*
 * An immutable result holding one boolean, compared and hashed by that value alone. Both the
 * no-arg constructor and a flags value with bit 1 set yield true.
 */
package app.model;

// 通報結果
public final class ReportResult {

    // 通報できたかどうか
    public final boolean isReport;

    public ReportResult() {
        this.isReport = true;
    }

    public ReportResult(boolean isReport, int flags) {
        // Only the lowest bit of flags matters: (false, 1) stores true, while (false, 4) keeps
        // false.
        this.isReport = (flags & 1) != 0 ? true : isReport;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("ReportResult(isReport=").append(this.isReport).append(')');
        return builder.toString();
    }
    public int hashCode() {
        boolean report = this.isReport;
        // The hash is 1 or 0, which matches equals.
        return (report) ? 1 : 0;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ReportResult) {
                ReportResult that = (ReportResult)object;
                if (this.isReport != that.isReport) {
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
