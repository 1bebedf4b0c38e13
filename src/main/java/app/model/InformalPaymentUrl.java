/*
 * An immutable wrapper around one URL string, compared and hashed by that string alone.
 */
package app.model;

public final class InformalPaymentUrl {

    public final String informalPaymentUrl;

    public InformalPaymentUrl( String informalPaymentUrl) {
        super();
        // The value is stored without validation, so any string is accepted, including null.
        this.informalPaymentUrl = informalPaymentUrl;
    }


    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("InformalPaymentUrl(informalPaymentUrl=").append(this.informalPaymentUrl);
        builder.append(')');
        return builder.toString();
    }

    public int hashCode() {
        // Delegates to the string's hash, so a null URL throws NullPointerException here, although
        // equals treats two null URLs as equal.
        return this.informalPaymentUrl.hashCode();
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof InformalPaymentUrl) {
                InformalPaymentUrl that = (InformalPaymentUrl)object;
                if (!java.util.Objects.equals(this.informalPaymentUrl, that.informalPaymentUrl)) {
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
